/*
 * Receives pass-through messages and client-id events from the push SDK. Each message is
 * acknowledged to the server and, if its payload is non-empty, decoded to a String and posted to
 * mainHandler. mainHandler passes that string to the IPushHandler currently stored in the
 * PushHandler singleton and reports any exception to BugReporter instead of propagating it. The
 * client id is saved under KEY_CLIENT_ID, which is where PushUtils.getClientId looks first. The
 * notification, online-state, command and pid callbacks do nothing.
 */
package com.pelnetro.bigapp.component.push.getui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.utils.SharedPreferencesUtil;

/**
 * 定义GTIntentService接收来自GetuiSdk的消息或命令事件, 供GetuiSdk调用
 */
public class GetuiIntentService extends GTIntentService {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this service, so
     * handleMsgType runs on that thread rather than on the caller of onReceiveMessageData.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If no IPushHandler has been registered, the payload is dropped without any log.
            if (msg.obj != null) {
                IPushHandler iPushHandler = PushHandler.getInstance().getiPushHandler();
                if (iPushHandler != null) {
                    try {
                        iPushHandler.handleMsgType((String) msg.obj);
                    } catch (Exception e) {
                        BugReporter.getInstance().postException(e);
                    }
                }
            }
        }
    };


    /**
     * onReceiveMessageData	处理透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The app id, package name and client id are read but their values are discarded.
        msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();
        // 向服务端发送消息收到的反馈
        PushManager.getInstance().sendFeedbackMessage
                (context, taskid, messageid, 90001);

        // The feedback above is sent even when the payload is null or empty.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decodes with the platform default charset, which on Android is UTF-8.
            String data = new String(payload);
            if (TextUtils.isEmpty(data)) return;

            try {
                Message handlerMsg = mainHandler.obtainMessage();
                handlerMsg.obj = data;
                mainHandler.sendMessage(handlerMsg);
            } catch (Exception e) {
                BugReporter.getInstance().postException(e);
            }
        }

    }

    /**
     * onReceiveClientId	接收cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("推送clientid=", clientid);

        // The key must match the one PushUtils.getClientId reads.
        SharedPreferencesUtil.save(context, "KEY_CLIENT_ID", clientid);
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    /**
     * 在线状态
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

}
