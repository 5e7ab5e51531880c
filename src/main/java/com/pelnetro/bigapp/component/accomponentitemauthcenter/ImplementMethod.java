/*
 * Carries out the auth-center component's router calls, which IntentBridge maps to these methods.
 * onReceiveConfigData parses the component config, saves its style string and registers the config
 * with ModuleManager under the config's instance id; getView later fetches the view fragment from
 * ModuleManager by module id. The remaining methods hand off to Auth, AuthCenterGuideUtils and
 * AuthCenterMessageUtils.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.melverio.router.RouterCallback;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemauthcenter.api.Auth;
import com.pelnetro.bigapp.component.accomponentitemauthcenter.api.AuthCenterGuideUtils;
import com.pelnetro.bigapp.component.accomponentitemauthcenter.api.AuthCenterMessageUtils;
import com.pelnetro.bigapp.component.accomponentitemauthcenter.dto.AuthCenterOptionsDTO;
import com.pelnetro.bigapp.component.accomponentitemauthcenter.view.AuthCenterViewFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;

public class ImplementMethod {

    //初始化配置文件
    public void onReceiveConfigData(Context context, RouterCallback<View> routerCallback, String componentConfig)  {
        // The raw config goes to ComponentConfigLoader first, and is then parsed here with
        // AuthCenterOptionsDTO as the options type.
        ComponentConfigLoader.handleAppConfig(componentConfig);
        CommonModuleDTO comConfigDTO = (CommonModuleDTO) GsonUtil.jsonToBean(componentConfig, new TypeToken<CommonModuleDTO<AuthCenterOptionsDTO>>(){}.getType());
        AuthCenterOptionsDTO authCenterOptionsDTO = (AuthCenterOptionsDTO) comConfigDTO.getOptions();
        if(authCenterOptionsDTO != null){
            //获取样式配置
            String style = authCenterOptionsDTO.getStyle();
            // An empty style leaves any previously saved "AUTH_CENTER_STYLE" value unchanged.
            if(!TextUtils.isEmpty(style)){
                SharedPreferencesUtil.save(context,"AUTH_CENTER_STYLE",style);
            }
        }
        // The config is registered whether or not options were present.
        ModuleManager.setConfig(comConfigDTO.getInstanceId(), comConfigDTO);
    }
    //返回视图
    public void getView(Context context, RouterCallback<Fragment> routerCallback, String moduleId){
        // The callback always runs once: code 0 with the fragment on success, or code 1 with the
        // exception message and no fragment.
        RouterCallback.Result<Fragment> result;
        AuthCenterViewFragment view = null;
        try {
            view = ModuleManager.getModule(moduleId,AuthCenterViewFragment.class);
            result = new RouterCallback.Result<Fragment>(0,null,view);
        }catch (Exception e){
            e.printStackTrace();
            result = new RouterCallback.Result<Fragment>(1,e.getMessage(),null);
        }
        routerCallback.callback(result);
    }

    //打开认证中心
    public void startAuthCenter(Context context, RouterCallback<Boolean> routerCallback, String moduleId){
        // The callback and module id are ignored; the call only opens the auth center.
        toAuthCenter(context);
    }

    //执行动作
    public void startAction(Context context, RouterCallback<Boolean> routerCallback){
        // Does the same as startAuthCenter and never invokes the callback.
        toAuthCenter(context);
    }

    public void updateData(String moduleId){
    }

    public void toAuthCenter(Context context){
        Auth.startAuthCenterMZT(context);
    }

    /**
     * 功能描述:认证设置引导弹窗
     *
     * @param: [context, routerCallback,moduleId]
     */
    public void showGuideDialog(Context context, RouterCallback<Boolean> routerCallback, String moduleId){
        // For a non-Activity context the method returns without invoking the callback.
        if (!(context instanceof Activity)) {
            return;
        }
        AuthCenterGuideUtils.showGuideDialog((Activity)context, moduleId, routerCallback);
    }

    /**
     * 功能描述: 获取个人认证信息
     *
     * @param: [context]
     */
    public void getPersonalAuthInfo(Context context, RouterCallback<Boolean> routerCallback){
        // Needs an Activity context, as showGuideDialog does; otherwise the callback is never
        // called.
        if (!(context instanceof Activity)) {
            return;
        }
        AuthCenterGuideUtils.getUserAuthInfo((Activity)context,routerCallback);
    }

    /**
     * 功能描述: 下拉通知栏跳转页面
     *@param context routerCallback
     */
    public void startPageFromNotify(Context context,RouterCallback<Boolean> routerCallback, String intentFlag){
        // The third argument arrives through IntentBridge's "moduleId" parameter and is passed on
        // as the intent flag.
        AuthCenterMessageUtils.startpage(context, intentFlag, routerCallback);
    }

}
