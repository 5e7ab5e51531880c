/*
 * Process-wide registry that maps string tags to DzzzCallback objects and is reached through
 * getInstance. Registration keeps the first callback for a tag, so to replace one a caller must
 * unregister it first.
 */
package com.pelnetro.licence.base;

import android.text.TextUtils;

import com.pelnetro.licence.callback.DzzzCallback;

import java.util.HashMap;

public class CallbackManager {
    private HashMap<String, DzzzCallback> callbacks = new HashMap<>();

    private CallbackManager() {
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created when getInstance is first called, and JVM class
         * initialization makes sure it is created once.
         */
        private static final CallbackManager INSTANCE = new CallbackManager();
    }

    public static CallbackManager getInstance() {
        return CallbackManager.SingletonHolder.INSTANCE;
    }

    /**
     * 注册一个回调，同一tag已注册时不覆盖
     * @param tag
     * @param callback
     */
    public void registerCallback(String tag, DzzzCallback callback) {
        // Empty or null tags and null callbacks are ignored without any sign of failure.
        if (TextUtils.isEmpty(tag) || null == callback) return;
        // A tag that is already registered keeps its old callback; the new one is dropped.
        if (null == getCallback(tag)) {
            callbacks.put(tag, callback);
        }
    }

    /**
     * 通过tag获取对应的回调
     * @param tag
     * @return
     */
    public DzzzCallback getCallback(String tag) {
        // An empty or null tag returns null, the same as an unregistered tag.
        if (!TextUtils.isEmpty(tag)) {
            return callbacks.get(tag);
        } else return null;

    }

    /**
     * 移除tag对应的回调
     * @param tag
     */
    public void unregisterCallback(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // Removing an absent tag does nothing.
            if (null != callbacks.get(tag)) {
                callbacks.remove(tag);
            }
        }
    }
}
