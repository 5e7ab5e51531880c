package com.pelnetro.bigapp.component.accommponentitemmessage;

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

    /** The message tab: the message sources with their unread counts. */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);

    /** The message button of a navigation bar. */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getButtonView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("id") String id);

    /** Refreshes the unread count (kept as MESSAGE_MSG_COUNT) and answers it. */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void getMsgCount(@RouterParam("context") Context context, RouterCallback<Integer> callback);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);
}
