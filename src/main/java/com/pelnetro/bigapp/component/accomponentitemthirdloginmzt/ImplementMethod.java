/*
 * Router implementation for IntentBridge's "method" calls. onReceiveConfigData hands the raw
 * componentConfig string to ComponentConfigLoader.handleAppConfig without using the callback, and
 * getView has an empty body.
 */
package com.pelnetro.bigapp.component.accomponentitemthirdloginmzt;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.common.data.ComponentConfigLoader;

/**
 * 实现类
 */

public class ImplementMethod {



    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId){

    }

    /**
     * 接收config配置信息
     * @param context
     * @param callback
     * @param componentConfig
     */
    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig){
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }
}
