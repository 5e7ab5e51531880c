package com.pelnetro.bigapp.component.accommponentitemheadline;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * Intent内部桥接服务
 */
public interface IntentBridge extends RouterService {

    /**
     * 获取组件的首页面
     *
     * @param context
     * @param callback
     * @param instanceId
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    public void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);

    /**
     * 获取组建的扩展配置数据
     *
     * @param context
     * @param callback
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    public void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     * 更新组件数据
     * 当外部需要更新数据的时候，只需要调用此方法即可自动刷新数据
     *
     * @param instanceId
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    public void updateData(@RouterParam("instanceId") String instanceId);


}
