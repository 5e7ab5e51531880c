/*
 * Declares the auth-center router service. Every method is annotated to be carried out by the
 * same-named method of ImplementMethod under the URI "method", and each RouterParam name labels
 * the matching argument. The parameter names sometimes differ from the implementing method's own:
 * getView's "instanceId" is treated as a module id, and startPageFromNotify's "moduleId" is used
 * as an intent flag.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * Initializer registers a stub for this interface so that calls made through the router arrive at
 * ImplementMethod.
 */
public interface IntentBridge extends RouterService {
    //初始化组件配置文件
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback routerCallback, @RouterParam("componentConfig")String componentConfig);

    //获得视图方法
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> routerCallback, @RouterParam("instanceId")String instanceId);

    //执行动作
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startAction(@RouterParam("context") Context context, RouterCallback routerCallback);

    //更新数据
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void updateData(@RouterParam("instanceId") String instanceId);

    //打开认证中心
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startAuthCenter(@RouterParam("context") Context context, RouterCallback routerCallback, @RouterParam("moduleId") String moduleId);

    //显示认证中心引导弹窗
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void showGuideDialog(@RouterParam("context") Context context, RouterCallback routerCallback,  @RouterParam("moduleId") String moduleId);


    //获取用户认证信息
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getPersonalAuthInfo(@RouterParam("context") Context context, RouterCallback<Boolean> routerCallback);

    //页面跳转辅助方法
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startPageFromNotify(@RouterParam("context") Context context, RouterCallback routerCallback, @RouterParam("moduleId") String moduleId);

}
