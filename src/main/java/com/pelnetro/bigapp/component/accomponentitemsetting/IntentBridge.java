package com.pelnetro.bigapp.component.accomponentitemsetting;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 网关类定义对外接口
 */
public interface IntentBridge extends RouterService {

    /** The settings button of a navigation bar (a fragment that opens the settings screen). */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getButtonView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("id") String id);

    /** Back from the background: the security-code lock, when one is set. */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void unlock(@RouterParam("context") Context context, RouterCallback callback);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);
}
