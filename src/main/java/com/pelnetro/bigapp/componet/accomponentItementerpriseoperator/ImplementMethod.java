/*
 * Implements the router methods declared in IntentBridge for the enterprise operator component.
 * onReceiveConfigData parses the component JSON and stores it in ModuleManager under its own
 * instance id. getView later looks up the fragment for an instance id and returns it through the
 * callback with code 0, or with code 1 and the exception message if the lookup throws. startAction
 * first invokes the login component and opens the operator list only when that call reports true.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator.OperatorListActivity;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.view.EnterpriseOperatorViewFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

public class ImplementMethod{

    public void onReceiveConfigData(Context context, RouterCallback<View> callback, String
            componentConfig) {
        Log.i("ACComponentCarousel", "onReceiveConfigData componentConfig: " + componentConfig);
        //加载配置数据
        ComponentConfigLoader.handleAppConfig(componentConfig);
        // The anonymous TypeToken subclass keeps the OptionsDTO type argument, so Gson builds
        // nested options objects instead of generic maps.
        CommonModuleDTO<OptionsDTO> tmp = (CommonModuleDTO<OptionsDTO>) GsonUtil.jsonToBean(componentConfig, new TypeToken<CommonModuleDTO<OptionsDTO>>(){}.getType());
        // Stored under the instance id taken from the JSON itself, so getView must later be called
        // with that same id.
        ModuleManager.setConfig(tmp.getInstanceId(), tmp);

    }

    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        RouterCallback.Result<Fragment> result;
        try {
            EnterpriseOperatorViewFragment moduleFragment = ModuleManager.getModule(instanceId,
                    EnterpriseOperatorViewFragment.class);
            result = new RouterCallback.Result<>(0, null,
                    moduleFragment);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported through the callback, which is called exactly once on either
            // branch.
            result = new RouterCallback.Result<>(1,
                    e
                            .getMessage(), null);
        }
        callback.callback(result);
    }

    public void startAction(final Context context, final RouterCallback<Boolean> callback) {
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                // getData() is unboxed here, so the login callback must supply a non-null Boolean.
                // The context must also be an Activity for the cast below.
                if(result.getData()){
                    // 用户已登录
                    OperatorListActivity.startAction((Activity) context,
                            "经办人管理");
                }
                // The caller receives the login result unchanged, whether or not the list was
                // opened.
                callback.callback(result);
            }
        });
    }

    public void updateData(String instanceId) {

    }
}
