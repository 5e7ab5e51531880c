package com.pelnetro.bigapp.component.accomponentitemthirdloginmzt;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.activity.ThirdLoginActivity;

/**
 * 网关类定义对外接口
 */
public interface IntentBridge extends RouterService {



    /**
     * 接收配置信息回调接口
     *
     * @param context
     * @param componentConfig
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(@RouterParam("context")
                                     Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

// 通过标识实例化返回 fragment
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);
    /**
     * 启动Activity
     *
     *
     * @param context
     * @param requestCode
     */
    @RouterImp(impClass = ThirdLoginActivity.class)
    @RouterUri("activity")
    void startAction(@RouterParam("context")
                             Context context, RouterCallback callback, @RouterParam(value = "requestCode", type = int.class) int requestCode);

}
