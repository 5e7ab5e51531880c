/*
 * One process-wide Handler that forwards each message it receives to a single replaceable
 * listener. The JVM initializes the holder class once, on the first getInstance call. The
 * no-argument Handler constructor binds to the Looper of that calling thread, so the first caller
 * must be on a thread that has one, such as the main thread.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class GlobalHandler extends Handler {

    private String logTag = GlobalHandler.class.getSimpleName();

    private GlobalHandler() {
        Log.e(logTag, "GlobalHandler创建");
    }

    //静态内部类
    private static class InstanceHolder {
        private final static GlobalHandler INSTANCE = new GlobalHandler();
    }

    public static GlobalHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MessageListener messageListener;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no listener set, the message is only logged and goes nowhere else.
        if (getMessageListener() != null) {
            getMessageListener().onMessage(msg);
        } else {
            Log.e(logTag, "请传入HandleMsgListener对象");
        }
    }

    public void setMessageListener(MessageListener msgListener) {
        this.messageListener = msgListener;
    }

    /**
     * Handler监听接口
     */
    public interface MessageListener {
        void onMessage(Message msg);
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

}
