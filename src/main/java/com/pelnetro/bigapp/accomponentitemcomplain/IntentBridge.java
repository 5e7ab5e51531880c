/*
 * Declares the routed entry points of the complaint component. Each method carries a uri value and
 * names the class whose same-named method serves the call, and its parameters are labelled by name
 * for the router.
 */
package com.pelnetro.bigapp.accomponentitemcomplain;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 关联定义的接口和实现类
 */
public interface IntentBridge extends RouterService {

    /**
     * All four declarations share the uri value "method" and point at ImplementMethod, whose
     * methods match these names and parameter lists.
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void startActivity(@RouterParam("context") Context context);

    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void updateData(@RouterParam("instanceId") String instanceId);

    /**
     * The callback is the only parameter here without a name label, and it is typed to Fragment as
     * in the implementation.
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("id") String id);


    /**
     * The callback is raw here, while the implementation declares RouterCallback<View>.
     */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

}
