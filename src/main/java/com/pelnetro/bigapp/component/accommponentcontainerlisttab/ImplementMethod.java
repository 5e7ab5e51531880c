/*
 * Serves the list tab's method routes. ServiceProxyManager creates one instance through the no-arg
 * constructor and reuses it for every route.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.activity.HomeFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;

public class ImplementMethod {

    /**
     * Hands the configuration text to ComponentConfigLoader and never answers the callback.
     */
    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig) {
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }

    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        getInstanceView(context, callback, instanceId);
    }

    /**
     * Answers code 0 with the HomeFragment module for instanceId. If getting it throws, it answers
     * code 1 with the exception's message, which is not ServiceProxyManager.CODE_ERROR.
     */
    public void getInstanceView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        RouterCallback.Result<Fragment> result;
        try {
            result = new RouterCallback.Result<Fragment>(0, null, ModuleManager.getModule(instanceId, HomeFragment.class));
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<Fragment>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }
}
