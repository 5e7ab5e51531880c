// Stand-in for the Getui push SDK (com.getui:sdk, not served by Maven Central): no push connection is made.
// initialize/registerPushIntentService only remember the classes; feedback messages are kept in memory.
// receive() plays the push cloud: it hands a pass-through message to the registered intent service; deliver() is a
// message the app's server pushes to this device.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private String clientId;
    private Context appContext;
    private int delivered;
    private final List<String> feedbacks = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushServiceClass = userPushService;
        appContext = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentServiceClass = userIntentService;
    }

    /**
     * A pass-through message for this app arrives: as the SDK does, it starts the registered intent service with it
     * (Android starts only a service the manifest declares). Nothing registered: the message is dropped.
     */
    public void receive(Context context, String taskId, String messageId, byte[] payload) {
        if (intentServiceClass == null) {
            return;
        }
        context.startService(new Intent(context, intentServiceClass).putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    /** A message the app's server pushes to this device (the server replacement): received on the app's main thread. */
    public void deliver(final byte[] payload) {
        if (appContext == null) {
            return;
        }
        final int n = ++delivered;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receive(appContext, "server-task-" + n, "server-msg-" + n, payload);
            }
        });
    }

    public Class<?> getIntentServiceClass() {
        return intentServiceClass;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedbacks.add(taskId + ":" + messageId + ":" + actionId);
        return true;
    }

    public List<String> getFeedbacks() {
        return feedbacks;
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
