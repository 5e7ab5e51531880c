package com.pelnetro.bigapp.component.accomponentitemsetting;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemsetting.view.SettingButtonFragment;
import com.pelnetro.common.data.ComponentConfigLoader;

/**
 * 实现类
 */
public class ImplementMethod {

    public void getButtonView(Context context, RouterCallback<Fragment> callback, String id) {
        callback.callback(new RouterCallback.Result<Fragment>(0, null, new SettingButtonFragment()));
    }

    /** No security code is set by any screen of the app, so there is nothing to unlock. */
    public void unlock(Context context, RouterCallback callback) {
    }

    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig) {
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }
}
