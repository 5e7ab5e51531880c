/*
 * Declares the router-callable API of the area-service component. Each method is bound to the
 * "method" URI and implemented by ImplementMethod. Arguments annotated with @RouterParam are
 * matched by the names given. The RouterCallback parameters carry no such name. updateData takes
 * its id under "instanceId", whereas the view methods use "id".
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

public interface IntentBridge extends RouterService {

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> result, @RouterParam("id") String id);

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getInstanceView(@RouterParam("context") Context context, RouterCallback<Fragment> result, @RouterParam("id") String id);

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String config);

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void updateData(@RouterParam("instanceId") String instanceId);
}
