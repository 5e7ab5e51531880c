package com.pelnetro.bigapp.component.accomponentitemqrcodescan;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

public interface IntentBridge extends RouterService {

    /** The module's configuration. */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    /** The scan tile of a list tab. */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback, @RouterParam("instanceId") String instanceId);

    /** The scan screen; the text of the code read goes back to the callback (its message). */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void startQrcodeActivity(@RouterParam("context") Context context, RouterCallback callback);

    /** The scan screen, acting on the code read itself. */
    @RouterUri(value = "method")
    @RouterImp(impClass = ImplementMethod.class)
    void startQrcodeScan(@RouterParam("context") Context context, RouterCallback callback);
}
