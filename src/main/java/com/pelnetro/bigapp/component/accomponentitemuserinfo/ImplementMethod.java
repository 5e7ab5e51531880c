/*
 * Serves the router calls declared by IntentBridge for the user-info component. View requests
 * fetch a UserInfoViewFragment from ModuleManager by instance id. Config calls parse JSON into a
 * UserInfoModuleDTO and attach it to the fragment under that same key. Results go back through
 * RouterCallback.Result, where code 0 carries a value and code 1 carries an exception message.
 * Sign-in always reports code 0 from its three handler overrides and puts the outcome in the
 * Boolean.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.api.SignInApi;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.UserInfoModuleDTO;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.UserInfoOptionsDTO;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.view.UserInfoViewFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

import java.util.ArrayList;

/**
 * desc : 返回当前组件的service
 */

public class ImplementMethod implements IntentBridge {

    @Override
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        // Any exception from the lookup becomes code 1 with its message and a null fragment, so
        // the callback fires once on both paths.
        RouterCallback.Result<Fragment> result = null;
        try {
            result = new RouterCallback.Result<>(0, null, ModuleManager.getModule(instanceId, UserInfoViewFragment.class));
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    @Override
    public void updateData(String instanceId) {
        // There is no try/catch here, so a failed lookup or an error inside updateData propagates
        // to the router caller.
        ModuleManager.getModule(instanceId, UserInfoViewFragment.class).updateData();
    }

    /**
     * 签到
     */
    @Override
    public void signin(Activity activity, final RouterCallback<Boolean> callback) {
        SignInApi.signIn(activity, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object data, JsonObject result) {
                // The caller is told first, then the base handler runs its own success handling.
                RouterCallback.Result<Boolean> result1 = new RouterCallback.Result<Boolean>(0, null, true);
                callback.callback(result1);
                super.onSuccess(data, result);
            }

            @Override
            public boolean onFail(JsonObject result) {
                // Business failure and system failure both map to false with code 0, so the
                // Boolean alone cannot tell them apart; the base handler's return value is passed
                // through.
                RouterCallback.Result<Boolean> result1 = new RouterCallback.Result<Boolean>(0, null, false);
                callback.callback(result1);
                return super.onFail(result);
            }

            @Override
            public boolean onSysFail(JsonObject result) {
                RouterCallback.Result<Boolean> result1 = new RouterCallback.Result<Boolean>(0, null, false);
                callback.callback(result1);
                return super.onSysFail(result);
            }
        });
    }

    @Override
    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {
        Log.d("ACComponentIndexTab", "onReceiveConfigData componentConfig: " + componentConfig);
        //组件管理平台的配置数据
        ComponentConfigLoader.handleAppConfig(componentConfig);

        //一个模块配置,解析对应的配置文件
        UserInfoModuleDTO userInfoModuleDTO = GsonUtil.jsonToBean(componentConfig, UserInfoModuleDTO.class);
        // The fragment is found by the instance id read from the parsed JSON, the same key that
        // getView and updateData use. An unparsable string or a null DTO throws to the caller,
        // because nothing here catches it.
        UserInfoViewFragment module = ModuleManager.getModule(userInfoModuleDTO.getInstanceId(),
                UserInfoViewFragment.class);
        module.setConfigDto(userInfoModuleDTO);
    }

    @Override
    public void getCustomParamsView(Context context, RouterCallback<Fragment> callback,
            String instanceId, String positionId) {
        // Builds the config locally instead of receiving one, then sets it on the fragment before
        // returning the fragment with code 0.
        RouterCallback.Result<Fragment> result = null;
        try {
            //页面
            UserInfoViewFragment module = ModuleManager
                    .getModule(instanceId, UserInfoViewFragment.class);

            //组装参数
            UserInfoModuleDTO userInfoModuleDTO = new UserInfoModuleDTO();
            userInfoModuleDTO.setInstanceId(instanceId);//实例id
            UserInfoOptionsDTO userInfoOptionsDTO = new UserInfoOptionsDTO();
            userInfoOptionsDTO.setPositionId(positionId);//坑位id
            //模拟个人中心结构
            ArrayList<String> range = new ArrayList<>();
            // Thirteen field keys in fixed order make up the options range handed to the fragment
            // together with the position id.
            range.add("photo");
            range.add("nickname");
            range.add("sex");
            range.add("email");
            range.add("phone");
            range.add("company");
            range.add("position");
            range.add("householdRegister");
            range.add("address");
            range.add("personalBirthday");
            range.add("partyMemberBirthday");
            range.add("nation");
            range.add("politicalAppearance");
            userInfoOptionsDTO.setRange(range);
            userInfoModuleDTO.setOptions(userInfoOptionsDTO);

            // The config is set before the fragment is passed back, so the caller receives it
            // already configured.
            module.setConfigDto(userInfoModuleDTO);

            result = new RouterCallback.Result<>(0, null, module);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }
}
