/*
 * Process-wide holder for the IPushHandler that GetuiIntentService forwards payloads to. with
 * replaces any earlier handler and returns the singleton.
 */
package com.pelnetro.bigapp.component.push.getui;

public class PushHandler {

    private static final PushHandler instance = new PushHandler();

    public static PushHandler getInstance() {
        return instance;
    }

    private IPushHandler iPushHandler;

    public PushHandler with(IPushHandler iPushHandler) {
        this.iPushHandler = iPushHandler;
        return this;
    }

    public IPushHandler getiPushHandler() {
        return iPushHandler;
    }
}
