/*
 * Declares the share-app component's router interface. Both methods map to the "method" URI and
 * are carried out by ImplementMethod, and their parameters are bound by the names given in
 * RouterParam.
 */
package com.pelnetro.bigapp.component.accomponentitemshareapp;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 分享app组件对外接口
 */
public interface IntentBridge extends RouterService {

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /**
     * instanceId selects the configuration that onReceiveConfigData stored earlier for the same
     * id.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);
}
