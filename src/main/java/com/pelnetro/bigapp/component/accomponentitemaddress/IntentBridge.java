package com.pelnetro.bigapp.component.accomponentitemaddress;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemaddress.activity.MyAddressListActivity;

/**
 * 网关类定义对外接口
 */
public interface IntentBridge extends RouterService {

    /** The address tile of a module instance. */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback<View> callback, @RouterParam("componentConfig") String componentConfig);

    /** The address list (KEY_TYPE: 1 pick, 2 manage) for a result; extra is handed back with the picked address. */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startListPage(@RouterParam("context") Context context, RouterCallback<View> callback, @RouterParam("position") int position,
                       @RouterParam("instanceId") String instanceId, @RouterParam("requestCode") int requestCode);

    /** Log in, then manage the addresses. */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startAction(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void updateData(@RouterParam("instanceId") String instanceId);

    /** 选择收货地址（KEY_TYPE：1 选择，2 管理） */
    @RouterImp(impClass = MyAddressListActivity.class)
    @RouterUri("activity")
    void startPage(@RouterParam("context") Context context, RouterCallback callback,
                   @RouterParam("KEY_TYPE") int type, @RouterParam("requestCode") int requestCode);
}
