/*
 * Declares the router contract that other components call into. Each method is mapped by
 * annotation either to ImplementMethod as a method call or to AgentSelectListActivity as a page
 * launch. Parameters are labelled by name with @RouterParam, and RouterCallback carries any answer
 * back.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.agent.AgentSelectListActivity;

public interface IntentBridge extends RouterService {

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback,
                             @RouterParam("componentConfig") String componentConfig);

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback,
                 @RouterParam("instanceId") String instanceId);

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startAction(@RouterParam("context") Context context, RouterCallback callback);

    /**
     * requestCode is declared with type int.class so the primitive is passed through;
     * AgentSelectListActivity.startAction starts the page for a result with this code.
     */
    @RouterUri("activity")
    @RouterImp(impClass = AgentSelectListActivity.class)
    void startAgentSelectListPage(@RouterParam("context") Context context, RouterCallback callback, @RouterParam(value = "requestCode",type = int.class) int requestCode);



    /**
     * Takes no context or callback, so the caller receives no answer.
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void updateData(@RouterParam("instanceId") String instanceId);

}
