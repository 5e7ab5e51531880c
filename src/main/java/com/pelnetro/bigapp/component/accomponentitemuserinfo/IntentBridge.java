/*
 * Declares the router entry points of the user-info component. Each method is bound to
 * ImplementMethod through @RouterImp and registered under the URI "method", and named arguments
 * are matched by their @RouterParam keys. Callback arguments carry no key. Results come back
 * through RouterCallback rather than as return values.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * desc : 入口类
 */

public interface IntentBridge extends RouterService {
    /**
     * 获取组件的view
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri(value = "method")
    void getView(@RouterParam("context") Context context,
            final RouterCallback<Fragment> callback,
            @RouterParam("instanceId") String instanceId);

    /**
     * 通知刷新接口
     * @param instanceId
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri(value = "method")
    void updateData(@RouterParam("instanceId") String instanceId);

    /**
     * 签到
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri(value = "method")
    void signin(@RouterParam("activity") Activity activity,
            final RouterCallback<Boolean> callback);

    /**
     * Receives the component's JSON config; its callback is a raw type and, like the other
     * callbacks, has no parameter key.
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri(value = "method")
    void onReceiveConfigData(RouterCallback callback,
            @RouterParam("componentConfig") String componentConfig);

    /**
     * Like getView, but it also takes a position id, which ImplementMethod places into the options
     * it builds for the fragment.
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri(value = "method")
    void getCustomParamsView(@RouterParam("context") Context context,
            final RouterCallback<Fragment> callback,
            @RouterParam("instanceId") String instanceId,
            @RouterParam("positionId") String positionId);
}
