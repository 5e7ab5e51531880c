/*
 * Carries out the image-text component's router calls, each keyed by the module instance id. It
 * returns that instance's fragment to the callback, asks the fragment for the same id to refresh
 * its data, and forwards the configuration to the shared loader.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.view.RecommendImageTextViewFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;

/**
 *   反射实现配置
 */
public class ImplementMethod {

    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        callback.callback(new RouterCallback.Result<Fragment>(0, null, ModuleManager.getModule(instanceId, RecommendImageTextViewFragment.class)));
    }

    public void updateData(String instanceId) {
        ModuleManager.getModule(instanceId, RecommendImageTextViewFragment.class).updateData();
    }

    /**
     * Only hands the configuration to the shared loader; nothing is read from it in this component
     * here.
     */
    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig) {
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }
}
