package com.pelnetro.bigapp.component.accommponentitemmessage;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accommponentitemmessage.badge.MessageCountUtils;
import com.pelnetro.bigapp.component.accommponentitemmessage.fragment.MessageButtonFragment;
import com.pelnetro.bigapp.component.accommponentitemmessage.fragment.MessageInstanceFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.moudlemanage.ModuleManager;

/**
 * 实现类
 */
public class ImplementMethod {

    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        callback.callback(new RouterCallback.Result<Fragment>(0, null, ModuleManager.getModule(instanceId, MessageInstanceFragment.class)));
    }

    public void getButtonView(Context context, RouterCallback<Fragment> callback, String id) {
        callback.callback(new RouterCallback.Result<Fragment>(0, null, new MessageButtonFragment()));
    }

    public void getMsgCount(Context context, final RouterCallback<Integer> callback) {
        MessageCountUtils.refresh(context, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                callback.callback(new RouterCallback.Result<Integer>(0, null, MessageCountUtils.getAllCount()));
            }

            @Override
            public boolean onFail(JsonObject response) {
                callback.callback(new RouterCallback.Result<Integer>(-1, response.toString(), MessageCountUtils.getAllCount()));
                return false;
            }

            @Override
            public boolean onSysFail(JsonObject sysResponse) {
                callback.callback(new RouterCallback.Result<Integer>(-1, sysResponse.toString(), MessageCountUtils.getAllCount()));
                return false;
            }
        });
    }

    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig) {
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }
}
