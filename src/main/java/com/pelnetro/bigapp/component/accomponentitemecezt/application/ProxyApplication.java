/*
 * Head of the lifecycle delegation chain, built on AppContext. In each callback the superclass
 * runs first and then the IApplicationListener is called. The listener is an ImplementApplication
 * made by reflection in attachBaseContext. Android calls attachBaseContext before onCreate, so the
 * listener exists by the time onCreate forwards. That listener in turn builds and drives an
 * ImplementDzzzApplication, so one base context flows down through all three levels.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.application;

import android.content.Context;
import android.content.res.Configuration;

import com.melverio.nativemain.AppContext;

public class ProxyApplication extends AppContext {


    private IApplicationListener listener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Built after super.attachBaseContext, so this proxy already has its base context when the
        // delegate chain is created.
        listener = initProxyApplication();
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Returns a fixed string; it does not depend on the context or on the listener.
     */
    public String getAppSystemType() {
        return "citizencloud";
    }

    /**
     * 初始化真实Application
     */
    private IApplicationListener initProxyApplication() {
        try {
            Class<?> mClass = Class.forName(ImplementApplication.class.getName());
            IApplicationListener listener = (IApplicationListener) mClass.newInstance();
            return listener;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Null here makes every later forward a no-op; only the super calls in this class still
        // run.
        return null;
    }

}
