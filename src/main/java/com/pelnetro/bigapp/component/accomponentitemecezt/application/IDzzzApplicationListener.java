/*
 * Second-level lifecycle hooks that ImplementApplication forwards on to ImplementDzzzApplication,
 * with the same attach, configuration and create steps.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.application;

import android.content.Context;
import android.content.res.Configuration;

public interface IDzzzApplicationListener {

    void onFishAttachBaseContext(Context base);

    void onFishConfigurationChanged(Configuration newConfig);

    void onFishCreate();

}
