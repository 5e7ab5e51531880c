/*
 * Middle link of a lifecycle delegation chain. Each onProxy method first runs the matching
 * Application super step on this instance and then forwards to an IDzzzApplicationListener. That
 * listener is created by reflection only inside onProxyAttachBaseContext. If onProxyCreate or
 * onProxyConfigurationChanged runs before attach, or if reflection fails, the field stays null and
 * only the super step runs.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class ImplementApplication extends Application implements IApplicationListener {

    private IDzzzApplicationListener fishApplicationListener;

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The delegate is created after this instance's own base context is attached, and it
        // receives the same base context.
        fishApplicationListener = initFishApplication();
        if (fishApplicationListener != null) {
            fishApplicationListener.onFishAttachBaseContext(base);
        }
    }

    @Override
    public void onProxyCreate() {
        super.onCreate();

        if (fishApplicationListener != null) {
            fishApplicationListener.onFishCreate();
        }
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (fishApplicationListener != null) {
            fishApplicationListener.onFishConfigurationChanged(newConfig);
        }
    }


    /**
     * 初始化真实Application
     */
    private IDzzzApplicationListener initFishApplication() {
        try {
            // Loads ImplementDzzzApplication through its own class name. newInstance needs an
            // accessible no-argument constructor; otherwise an exception is caught here.
            Class<?> mClass = Class.forName(ImplementDzzzApplication.class.getName());
            IDzzzApplicationListener listener = (IDzzzApplicationListener) mClass.newInstance();
            return listener;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when one of the three reflection exceptions was caught and printed; callers
        // treat null as "no delegate".
        return null;
    }

}
