package com.pelnetro.common.module.message;

import java.util.HashMap;
import java.util.Map;

/**
 * The listeners components keep for message types ("_sbt_" / sourceType): taps in the message list, pushes and taps
 * on their notifications. No component of this app registers one, so the message centre handles every type itself.
 */
public class MessageListenerManager {

    private static final MessageListenerManager instance = new MessageListenerManager();
    private final Map<String, OnMessageClickListener> clickListeners = new HashMap<>();
    private final Map<String, OnPushListener> pushListeners = new HashMap<>();

    public static MessageListenerManager getInstance() {
        return instance;
    }

    public synchronized OnMessageClickListener getOnMessageClickListener(String type) {
        return clickListeners.get(type);
    }

    public synchronized OnPushListener getOnPushListener(String type) {
        return pushListeners.get(type);
    }
}
