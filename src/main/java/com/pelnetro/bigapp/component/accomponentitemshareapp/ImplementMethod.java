/*
 * Backs the share-app component's two router methods. onReceiveConfigData parses an instance's
 * JSON configuration and stores it in ModuleManager under the instance id read from that JSON.
 * getView fetches the fragment for an id and hands it the configuration stored under the same id,
 * so for a given id, onReceiveConfigData is expected to run before getView.
 */
package com.pelnetro.bigapp.component.accomponentitemshareapp;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.melverio.router.RouterCallback;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.bigapp.component.accomponentitemshareapp.view.ShareAppFrament;

/**
 * 分享app组件接口实现
 */
public class ImplementMethod {

    /** 保存实例配置（名称、图标），按实例 id */
    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig) {
        CommonModuleDTO<OptionsDTO> instance = GsonUtil.jsonToBean(componentConfig,
                new TypeToken<CommonModuleDTO<OptionsDTO>>() {
                }.getType());
        // The key is the instance id inside the parsed JSON, not any argument of this method.
        ModuleManager.setConfig(instance.getInstanceId(), instance);
    }

    /** 分享app入口，带上该实例的配置 */
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        ShareAppFrament fragment = ModuleManager.getModule(instanceId, ShareAppFrament.class);
        fragment.setConfigDto((CommonModuleDTO<OptionsDTO>) ModuleManager.getConfig(instanceId));
        // Returns the fragment through the callback with code 0 and no message, instead of as a
        // return value.
        callback.callback(new RouterCallback.Result<Fragment>(0, null, fragment));
    }
}
