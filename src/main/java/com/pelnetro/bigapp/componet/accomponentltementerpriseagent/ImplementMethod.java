/*
 * Router-facing implementations for the enterprise-agent component. They hand configuration text
 * to the shared loader, return a fragment for a given instance id, and open the agent list only
 * after a login check. getView and startAction answer through the RouterCallback passed in.
 * getView uses code 0 for success and code 1 with the exception message for failure, and
 * startAction passes on the login component's result.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.agent.AgentListActivity;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.view.EnterpriseAgentViewFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;

public class ImplementMethod {

    /**
     * 获取配置信息
     * @param context
     */
    public void onReceiveConfigData(Context context,RouterCallback<View> callback, String componentConfig){
        // Logs the raw config under the carousel tag, then passes it unchanged to
        // ComponentConfigLoader. The callback is not invoked, so callers get no answer from this
        // method.
        Log.i("ACComponentCarousel","onReceiveConfigData componentConfig: "+componentConfig);
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }

    /**
     * 获取view
     * @param context
     * @param callback
     * @param instanceId
     */
    public void getView(Context context, final RouterCallback<Fragment> callback, String instanceId){
        RouterCallback.Result<Fragment> result;
        // Any exception from the ModuleManager lookup becomes code 1 with its message and no
        // fragment; otherwise code 0 carries the fragment. Either way the callback fires once.
        try {

            EnterpriseAgentViewFragment viewFragment = ModuleManager.getModule(instanceId, EnterpriseAgentViewFragment.class);
            result = new RouterCallback.Result<>(0, null, viewFragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    /**
     * 调用的方法
     * @param context
     * @param callback
     */
    public void startAction(final Context context, final RouterCallback<Boolean> callback){

        // Asks the login component, through the router, for its login state; the answer arrives
        // later in the callback below.
        ACUri acUri = new ACUri("ACComponentLogin://method/login");
        ACRouter.getACRouter().getmClient().invoke(context, acUri, new RouterCallback<Boolean>() {

            @Override
            public void callback(Result<Boolean> result) {

                // 已登录时跳转到代理企业列表
                if (result.getData()) {
                    // context is cast to Activity, so startAction must be given an Activity
                    // context. The login result is forwarded to the caller whether or not the list
                    // was opened.
                    AgentListActivity.startAction((Activity) context, "代理企业");
                }
                callback.callback(result);
            }
        });

    }

    public void updateData(String instanceId) {


    }
}
