/*
 * Router-invoked entry points for the headline component, with every call keyed by a component
 * instance id resolved through ModuleManager. getView returns the HeadlineViewFragment for an id
 * through the router callback. onReceiveConfigData parses the config JSON into a HeadlineDTO,
 * hands it to the fragment for the id named inside it, then starts a list request. updateData
 * makes the fragment reload. The fragment reads that config when it loads data, so config has to
 * arrive before the fragment's view is created or reloaded for a request to happen.
 */
package com.pelnetro.bigapp.component.accommponentitemheadline;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accommponentitemheadline.dto.HeadLineBriefDTO;
import com.pelnetro.bigapp.component.accommponentitemheadline.dto.HeadlineDTO;
import com.pelnetro.bigapp.component.accommponentitemheadline.view.HeadlineViewFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

import java.util.List;

public class ImplementMethod {


    /**
     * 获取组件的首页面
     *
     * @param context
     * @param callback
     * @param instanceId
     */
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        // Result code 0 carries the fragment; code 1 carries the exception message and no
        // fragment.
        RouterCallback.Result<Fragment> result = null;
        try {
            HeadlineViewFragment mvpFragment = ModuleManager.getModule(instanceId, HeadlineViewFragment.class);
            // The lookup is keyed by instance id, so later config and update calls for the same id
            // reach this same fragment.
            result = new RouterCallback.Result<>(0, null, mvpFragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        //回调值
        callback.callback(result);
    }

    /**
     * 获取组建的扩展配置数据
     *
     * @param context
     * @param callback
     * @param componentConfig
     */
    public void onReceiveConfigData(Context context, RouterCallback callback, String componentConfig) {
        Log.d("ACComponentIndexTab", "onReceiveConfigData componentConfig: " + componentConfig);
        // The raw config goes to the shared loader before this component parses its own DTO from
        // it.
        ComponentConfigLoader.handleAppConfig(componentConfig);
        HeadlineDTO headlineDTO = GsonUtil.jsonToBean(componentConfig, HeadlineDTO.class);
        // The instance id is taken from the config itself, not passed in separately.
        HeadlineViewFragment headlineViewFragment = ModuleManager.getModule(headlineDTO.getInstanceId(), HeadlineViewFragment.class);
        headlineViewFragment.setConfigDto(headlineDTO);
        // Runs only after the fragment holds the config, so a reload the fragment starts meanwhile
        // already sees the same position id.
        initData(context,headlineDTO);
    }

    /**
     * 初始化首页的数据
     * @param context
     * @param headlineDTO
     */
    private void initData(Context context,HeadlineDTO headlineDTO ) {
        String serviceUrl = CommonConfig.getServiceUrl();
        if (context == null ){
            return;
        }
        // Without options there is no position id to request, so nothing is fetched.
        if (headlineDTO== null || headlineDTO.getOptions()==null){
            return;
        }
        // The callbacks do nothing with the result; the call's effect is that a network success
        // stores the list in PageCache under the URL the fragment later reads.
        AppHeadlineAPI.getInstance(serviceUrl).getBriefList(context,headlineDTO.getOptions().getPositionId(),headlineDTO.getInstanceId(), new AppHeadlineAPI.AppResultHandler<List<HeadLineBriefDTO>>() {
            @Override
            public void onSuccess(List<HeadLineBriefDTO> headLineBriefDTOS) {

            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }


    /**
     * 更新组件数据
     * 当外部需要更新数据的时候，只需要调用此方法即可自动刷新数据
     *
     * @param instanceId
     */
    public void updateData(String instanceId) {
        HeadlineViewFragment headlineViewFragment = ModuleManager.getModule(instanceId, HeadlineViewFragment.class);
        // Delegates entirely to the fragment, which rebuilds its URL and cache key from its stored
        // config.
        headlineViewFragment.updateData();
    }

}
