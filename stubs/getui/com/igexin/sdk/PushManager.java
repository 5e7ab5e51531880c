// Stand-in for the Getui push SDK (com.getui:sdk, not served by Maven Central): no push connection is made.
// initialize/registerPushIntentService only remember the classes; feedback messages are kept in memory.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private String clientId;
    private final List<String> feedbacks = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushServiceClass = userPushService;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentServiceClass = userIntentService;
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
