/*
 * Forwards router calls for the view component. Configuration text goes to ComponentConfigLoader,
 * while view and refresh requests are sent again as ACRouter URI calls with the instance id added
 * as a query parameter. Only getView passes a result back to its caller.
 */
package com.pelnetro.bigapp.component.accomponentitemeceztview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.common.data.ComponentConfigLoader;

/**
 * 有关方法的功能实现
 */
public class ImplementMethod {
    /**
     * Logs the raw config, then hands it to ComponentConfigLoader; the callback passed in is not
     * called.
     */
    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {
        Log.d("ACComponentIndexTab", "onReceiveConfigData componentConfig: " + componentConfig);
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }

    /**
     * 更新数据
     */
    public void updateData(Context context, String instanceId) {
        String routePath = "ACComponentItemEcezt://method/updateViewData?instanceId=" + instanceId;
        // The route's result is received and dropped, so callers of updateData get no word back.
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri(routePath), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {

            }
        });
    }

    public void getView(Context context, final RouterCallback<Fragment> callback, String instanceId) {
        String routePath = "ACComponentItemEcezt://method/getRecommendView?instanceId=" + instanceId;
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri(routePath), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
                // Only a non-null result with code 0 reaches the caller; for any other result the
                // caller's callback is never called.
                if (result != null && result.getCode() == 0) {
                    callback.callback(result);
                }
            }
        });
    }
}
