/*
 * Implements the router calls declared in IntentBridge for the area-service component. Config JSON
 * is handed to ComponentConfigLoader. View requests look up an AreaServiceFragment by module id
 * and report it through a RouterCallback. Refresh requests use the same kind of id lookup.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemareaservice.fragment.AreaServiceFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;

public class ImplementMethod {

    /**
     * @param context
     * @param callback
     * @param config   组件配置（JSON）
     */
    public void onReceiveConfigData(Context context, RouterCallback callback, String config) {
        //需要初始化的管理类
        ComponentConfigLoader.handleAppConfig(config);
    }

    /**
     * getView and getInstanceView behave the same; getView simply delegates.
     */
    public void getView(Context context, RouterCallback<Fragment> result, String id) {
        getInstanceView(context, result, id);
    }


    public void getInstanceView(Context context, RouterCallback<Fragment> result, String id) {

        RouterCallback.Result callResult = null;

        try {
            // On success the callback gets code 0 and the fragment. Any exception gives code 1
            // with its message and no fragment. Either way the callback is invoked exactly once.
            AreaServiceFragment areaServiceFragment = ModuleManager.getModule(id, AreaServiceFragment.class);
            callResult = new RouterCallback.Result<Fragment>(0, null, areaServiceFragment);
        } catch (Exception e) {
            e.printStackTrace();
            callResult = new RouterCallback.Result<Fragment>(1, e.getMessage(), null);
        }

        result.callback(callResult);

    }

    public void updateData(String id) {
        // Unlike getInstanceView, this lookup is not wrapped in try/catch, so any exception
        // reaches the router caller.
        AreaServiceFragment areaServiceFragment = ModuleManager.getModule(id, AreaServiceFragment.class);
        areaServiceFragment.updateData();
    }
}
