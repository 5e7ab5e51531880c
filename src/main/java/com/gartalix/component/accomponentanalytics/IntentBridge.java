/*
 * Declares the analytics component's router entries. Each method is a route under the uri
 * "method", carried out by ImplementMethod; arguments are handed over under the keys named in
 * RouterParam, and the RouterCallback parameter carries no key. Events are passed as an event id
 * plus extra parameters joined into one JSON string.
 */
package com.gartalix.component.accomponentanalytics;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 模块间通信配置: the analytics component's routes, carried out by ImplementMethod.
 */
public interface IntentBridge extends RouterService {

    /**
     * Unlike the other routes, this one takes no Context; the configuration arrives as one string
     * under componentConfig.
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onReceiveConfigData(RouterCallback callback, @RouterParam("componentConfig") String componentConfig);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void init(@RouterParam("context") Context context, RouterCallback callback);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void setEvent(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("eventId") String eventId,
                  @RouterParam("extraParamsJsonStr") String params);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void beginEvent(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("label") String label,
                    @RouterParam("eventId") String eventId, @RouterParam("extraParamsJsonStr") String params);

    /**
     * endEvent takes the same label and eventId keys as beginEvent, but no extra parameters.
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void endEvent(@RouterParam("context") Context context, RouterCallback callback, @RouterParam("label") String label,
                  @RouterParam("eventId") String eventId);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void registerActivityActionListener(@RouterParam("context") Context context, RouterCallback callback);

    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void onKillProcess(@RouterParam("context") Context context, RouterCallback callback);
}
