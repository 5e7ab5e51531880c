/*
 * Serves the two router calls for the search bar. getView looks up the SearchBarFragment held in
 * ModuleManager for an instance id and reports it through the callback. onReceiveConfigData parses
 * a JSON config into a ComponentNavigationDTO, stores it under the DTO's own instance id, then
 * fetches that instance's fragment and pushes the same DTO into it.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.bean.ComponentNavigationDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.SearchBarFragment;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

public class ImplementMethod {
    /**
     * 返回指定实例ID对应的搜索栏Fragment
     */
    public void getView(Context context, RouterCallback<Fragment> callback, String outInstanceId) {
        RouterCallback.Result<Fragment> result;
        // Success yields code 0 with the fragment and no message. Any exception in the lookup
        // yields code 1 with its message and no fragment. Either way the callback below runs once
        // with the result.
        try {
            SearchBarFragment service = ModuleManager.getModule(outInstanceId, SearchBarFragment.class);
            result = new RouterCallback.Result(0, null, service);
        } catch (Exception exception) {
            exception.printStackTrace();
            result = new RouterCallback.Result(1, exception.getMessage(), null);
        }
        callback.callback(result);
    }

    /**
     * 接收组件配置并传给对应实例的搜索栏Fragment
     */
    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {
        Log.i("InfoLog","componentConfig:"+componentConfig);
        ComponentNavigationDTO dto= GsonUtil.jsonToBean(componentConfig,ComponentNavigationDTO.class);
        ModuleManager.setConfig(dto.getInstanceId(), dto);
        SearchBarFragment searchBarFragment=ModuleManager.getModule(dto.getInstanceId(),SearchBarFragment.class);
        searchBarFragment.setConfigDto(dto);
    }
}
