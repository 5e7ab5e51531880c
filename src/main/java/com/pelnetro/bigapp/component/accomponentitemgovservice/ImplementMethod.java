/*
 * Implements the router methods of the online services component. onReceiveConfigData reads
 * instanceId and an optional options.positionId from a JSON config and passes the instance's
 * fragment to NewSpecialTopicServiceFragment.createNew. getInstanceView returns that fragment and
 * reapplies the stored config when the arguments lack positionId. startDeptAffairSearchPage opens
 * the department matter list with id and title extras.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AffairsReservationActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.NewSpecialTopicServiceFragment;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

public class ImplementMethod {

    /**
     * 接收实例配置：options.positionId 为办事大厅轮播图的位置
     */
    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {
        JsonObject config = GsonUtil.getJsonObject(componentConfig);
        // instanceId is required. If the key is missing, get returns null and getAsString throws
        // here.
        String instanceId = config.get("instanceId").getAsString();
        // Stays the default when options or its positionId is absent.
        String positionId = "";
        if (config.has("options") && config.getAsJsonObject("options").has("positionId")) {
            positionId = config.getAsJsonObject("options").get("positionId").getAsString();
        }
        NewSpecialTopicServiceFragment.createNew(ModuleManager.getModule(instanceId, NewSpecialTopicServiceFragment.class), positionId);
    }

    /**
     * 返回实例对应的办事大厅Fragment
     */
    public void getInstanceView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        RouterCallback.Result<Fragment> result;
        try {
            NewSpecialTopicServiceFragment fragment = ModuleManager.getModule(instanceId, NewSpecialTopicServiceFragment.class);
            // If getArguments() returns null this line throws, and the catch below turns that into
            // result code 1.
            if (!fragment.getArguments().containsKey("positionId")) {
                // a new instance (MainActivity clears the modules): its positionId from the configuration the start stored
                onReceiveConfigData(callback, ModuleManager.getConfigStr("ACComponentItemGovService" + instanceId));
            }
            result = new RouterCallback.Result<Fragment>(0, null, fragment);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Code 1 carries the exception message and no fragment, so the caller still gets a
            // reply when something fails.
            result = new RouterCallback.Result<Fragment>(1, exception.getMessage(), null);
        }
        // Exactly one callback is sent, on success or on failure.
        callback.callback(result);
    }

    /**
     * 部门事项列表
     */
    public void startDeptAffairSearchPage(Context context, RouterCallback callback, String id, String title) {
        Intent intent = new Intent(context, AffairsReservationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
        // Reports success as soon as the activity is started, not when it finishes.
        callback.callback(new RouterCallback.Result<Boolean>(0, null, true));
    }
}
