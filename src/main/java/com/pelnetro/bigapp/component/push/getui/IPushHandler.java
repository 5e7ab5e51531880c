/*
 * Callback that receives each push payload string delivered by GetuiIntentService.
 */
package com.pelnetro.bigapp.component.push.getui;

public interface IPushHandler {

    void handleMsgType(String msg);
}
