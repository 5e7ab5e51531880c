package com.pelnetro.bigapp.component.accomponentitemreservation;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 页面启动对象
 *
 */
public interface IntentBridge extends RouterService {

    /**
     *
     * 开启预约主界面Action
     *
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startAction(RouterCallback callback, @RouterParam("context") Context mContext);


    /**
     *
     * 获取界面View
     *
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String id);

    /**
     * 刷新数据
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void updateData(@RouterParam("instanceId") String id);

    /**
     * 接收配置
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     *
     * 开启预约详情界面
     *
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startReservationDetailAction(RouterCallback callback , @RouterParam("context") Context mContext, @RouterParam("thirdAppId") String thirdAppId,@RouterParam("appDepartmentId") String appDepartmentId, @RouterParam("id") String id);

    /**
     *
     * 开启我的预约列表界面
     *
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startMyListAction(RouterCallback callback , @RouterParam("context") Context mContext);

    /**
     *
     * 开启预约详情界面(预约)
     *
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startMyReservationDetailAction(RouterCallback callback , @RouterParam("context") Context mContext, @RouterParam("id") String id);

}
