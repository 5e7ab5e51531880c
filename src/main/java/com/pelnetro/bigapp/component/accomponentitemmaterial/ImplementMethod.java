/*
 * Carries out the router's "method" calls declared in IntentBridge. onReceiveConfigData parses a
 * component's config and stores it in ModuleManager under its instance id. getView later asks
 * ModuleManager for the fragment under that same id. The remaining methods open the material list
 * or material selection screens. startAction sends a login request first and opens the list screen
 * only when login reports success.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialListActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialSelectListActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.view.MaterialViewFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

public class ImplementMethod {

    /**
     * 获取配置信息中的数据以及其他数据
     */
    public void onReceiveConfigData(final Context context,
                                    RouterCallback<View> callback, String componentConfig) {
        Log.i("ACComponentCarousel", "onReceiveConfigData componentConfig: " + componentConfig);

        //将配置文件中的appId加入配置中心中
        ComponentConfigLoader.handleAppConfig(componentConfig);
        //将模块加载进模块管理中
        CommonModuleDTO<OptionsDTO> commonModuleDTO = (CommonModuleDTO<OptionsDTO>) GsonUtil.jsonToBean(componentConfig, new TypeToken<CommonModuleDTO<OptionsDTO>>() {
        }.getType());
        ModuleManager.setConfig(commonModuleDTO.getInstanceId(), commonModuleDTO);
    }

    /**
     * 获取素材视图fragment
     */
    public void getView(final Context context,
                        RouterCallback<Fragment> callback, String instanceId) {
        // Code 0 carries the fragment with no message. Code 1 carries the exception text and a
        // null fragment, so the caller always receives exactly one callback.
        RouterCallback.Result<Fragment> result;
        try {
            MaterialViewFragment materialViewFragment = ModuleManager.getModule(instanceId, MaterialViewFragment.class);
            result = new RouterCallback.Result<>(0, null, materialViewFragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    public void startMaterialSelectListActivityExtra(Context context, long size, String callBackExtraParam, int requestCode) {
        // The context is cast to Activity, so callers must pass an Activity. size and
        // callBackExtraParam are passed to the selection screen unchanged.
        MaterialSelectListActivity.startAction((Activity) context, size, callBackExtraParam, requestCode);
    }

    public void startAction(final Context context, RouterCallback<Boolean> callback) {
        // The login component is reached through its own router URI, and its Boolean result
        // decides whether the list screen opens.
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentLogin://method/login")
                , new RouterCallback<Boolean>() {

                    @Override
                    public void callback(Result<Boolean> result) {
                        // The list screen opens only on a true login result, but the login result
                        // is passed on to the caller in every case.
                        if (result.getData()) {
                            Intent intent = new Intent(context,
                                    MaterialListActivity.class);
                            context.startActivity(intent);
                        }
                        callback.callback(result);
                    }

                });
    }

    public void startMaterialListActivity(final Context context, RouterCallback<Boolean> callback) {
        // Opens the list screen with no extras.
        Intent intent = new Intent(context,
                MaterialListActivity.class);
        context.startActivity(intent);
    }
}
