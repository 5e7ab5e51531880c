/*
 * Lifecycle hooks that ProxyApplication forwards to its delegate: attaching the base context,
 * configuration change, and create.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.application;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyCreate();
}
