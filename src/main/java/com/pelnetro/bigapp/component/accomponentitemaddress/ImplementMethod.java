/*
 * Carries out the router calls for the address component. onReceiveConfigData parses each
 * instance's config and stores it in ModuleManager under its instanceId. getView fetches the
 * AddressViewFragment for an instanceId and reports it through the callback. startAction first
 * asks the login component to log in and opens the address list only if that succeeds, while
 * startListPage opens it directly.
 */
package com.pelnetro.bigapp.component.accomponentitemaddress;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemaddress.activity.MyAddressListActivity;
import com.pelnetro.bigapp.component.accomponentitemaddress.view.AddressViewFragment;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

/**
 * 具体实现类
 */
public class ImplementMethod {
    public void startListPage(Context context, RouterCallback<View> callback, int position, String instanceId, int requestCode) {
        // The cast requires context to be an Activity.
        MyAddressListActivity.startActionForResult((Activity) context, requestCode, instanceId, position);
    }


    /**
     * The callback is called exactly once: with code 0 and the fragment on success, or with code
     * 1, the exception message and no fragment if the lookup throws.
     */
    public void getView(final Context context, RouterCallback<Fragment> fragmentRouterCallback, String instanceId) {
        RouterCallback.Result<Fragment> result;
        try {
            AddressViewFragment fragment = ModuleManager.getModule(instanceId,com.pelnetro.bigapp.component.accomponentitemaddress.view.AddressViewFragment.class);
            result = new RouterCallback.Result(0, null, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result(1, e.getMessage(), null);
        }
        fragmentRouterCallback.callback(result);
    }

    //接收config数据
    public void onReceiveConfigData(final Context context, RouterCallback<View> viewRouterCallback, String componentConfig) {
        Log.i("ACComponentCarousel", "onReceiveConfigData componentConfig: " + componentConfig);
        // The same JSON goes to ComponentConfigLoader first and is then parsed here. The TypeToken
        // keeps the OptionsDTO type argument, which a plain class literal would lose to erasure.
        ComponentConfigLoader.handleAppConfig(componentConfig);
        CommonModuleDTO<OptionsDTO> model = (CommonModuleDTO<OptionsDTO>) GsonUtil.jsonToBean(componentConfig, new TypeToken<CommonModuleDTO<OptionsDTO>>() {
        }.getType());
        // Stored under the instanceId carried inside the config itself.
        ModuleManager.setConfig(model.getInstanceId(), model);
    }

    //登录成功后打开地址列表
    public void startAction(final Context context, final RouterCallback<Boolean> viewRouterCallback) {
        ACUri acUri = new ACUri("ACComponentLogin://method/login");
        // Routes to the login component; its Boolean result decides whether the list opens.
        ACRouter.getACRouter().getmClient().invoke(context, acUri, new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                // Opens the list with request code 1003 and 2 as the last argument. The login
                // result is then forwarded unchanged whether or not the list opened.
                if (result.getData()) {
                    MyAddressListActivity.startActionForResult((Activity) context, 1003, 2);
                }
                viewRouterCallback.callback(result);
            }
        });

    }

    public void updateData(String instanceId) {
    }
}
