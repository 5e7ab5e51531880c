/*
 * Serves the three router calls this component declares: it returns the recommend-service
 * fragment, asks that fragment to refresh, and applies incoming configuration. All three look the
 * fragment up through ModuleManager using the instance id and the fragment class. Configuration
 * JSON goes first to ComponentConfigLoader and is then parsed into a RecommendServiceDTO. That
 * DTO's instance id selects the fragment to configure, and its position id drives a category
 * request whose successful response is stored in PageCache under the request URL.
 */
package com.pelnetro.bigapp.component.accommponentitemrecommendservice;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.dto.RecommendServiceDTO;
import com.pelnetro.bigapp.component.accommponentitemrecommendservice.view.RecommendServiceViewFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.utils.GsonUtil;

/**
 *   反射实现配置
 */
public class ImplementMethod {

    //获取Fragment
    public void getView(Context context, RouterCallback<Fragment> callback ,String instanceId ) {
        RouterCallback.Result<Fragment> result = null;
        try {
            //具体创建的Fragment
            result = new RouterCallback.Result<>(0,
                    null, ModuleManager.getModule(instanceId, RecommendServiceViewFragment.class));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup is reported as code 1 with the exception message and a null fragment
            // instead of being thrown, so the callback below runs on both paths.
            result = new RouterCallback.Result<>(1,
                    e.getMessage(), null);
        }
        callback.callback(result);
    }

    public void updateData(String instanceId) {
        RecommendServiceViewFragment fragment = ModuleManager.getModule(instanceId, RecommendServiceViewFragment.class);
        fragment.updateData();
    }

    public void onReceiveConfigData(Context context, RouterCallback callback , String componentConfig) {
        Log.d("ACComponentIndexTab", "onReceiveConfigData componentConfig: " + componentConfig);
        //缓存配置数据
        ComponentConfigLoader.handleAppConfig(componentConfig);
        // The same JSON string is parsed again after being cached above, and its instance id picks
        // which fragment receives the DTO.
        RecommendServiceDTO configDto = GsonUtil.jsonToBean(componentConfig, RecommendServiceDTO.class);
        //设置配置dto
        RecommendServiceViewFragment fragment = ModuleManager.getModule(configDto.getInstanceId(), RecommendServiceViewFragment.class);
        fragment.setConfigDto(configDto);
        // The DTO is set on the fragment before the request starts, so the fragment keeps its
        // configuration even when initData returns early or the request fails.
        initData(context,configDto);
    }

    private void initData(final Context context, RecommendServiceDTO recommendServiceDTO) {
        // Without a context or options there is nothing to request, so the method does nothing.
        if (context==null) return;
        if (recommendServiceDTO==null||recommendServiceDTO.getOptions()==null) return;
        // The URL is the service base URL, then the category endpoint, then the position id; for
        // example, position id 7 ends in "?positionId=7". The same string is the cache key below.
        final String serviceUrl =  CommonConfig.getServiceUrl()+  InnochinaServiceConfig.LIST_INDEX_SERVICE_CATEGORY +recommendServiceDTO.getOptions().getPositionId();
        AppHttpUtils.getJson(context,serviceUrl, new AppHttpResultHandler<Object>(){
            @Override
            public boolean onFail(JsonObject errorMsg) {
                return true;
            }
            @Override
            public boolean onSysFail(JsonObject errorMsg) {
                return true;
            }
            @Override
            public void onSuccess(Object data, JsonObject originalData) {
                super.onSuccess(data, originalData);
                if (data == null) return;
                String cacheInfo = data.toString();
                PageCache pageCache = PageCache.get(context);
                pageCache.getString(serviceUrl);
                // The response is saved in its toString form, keyed by the request URL, so a
                // reader can find it by rebuilding the same URL.
                pageCache.saveString(serviceUrl, cacheInfo);
            }
        });

    }

}
