/*
 * Exposes DzzzApplication's attachBaseContext, onConfigurationChanged and onCreate through public
 * IDzzzApplicationListener methods, so ImplementApplication can drive an instance it built with
 * newInstance. The platform does not create that instance.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.application;

import android.content.Context;
import android.content.res.Configuration;

import com.pelnetro.licence.DzzzApplication;

public class ImplementDzzzApplication extends DzzzApplication implements IDzzzApplicationListener {
    @Override
    public void onFishAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onFishConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onFishCreate() {
        super.onCreate();
    }

}
