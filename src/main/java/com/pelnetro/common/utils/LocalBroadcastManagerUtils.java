/*
 * Wraps the support library's LocalBroadcastManager so that intents stay inside the app process. A
 * receiver registered for an action gets each intent sent with that action until it is
 * unregistered with the same receiver instance.
 */
package com.pelnetro.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/** In-process broadcasts. */
public class LocalBroadcastManagerUtils {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String action) {
        // Each call builds a filter for the single given action, so registering again adds another
        // action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public static void unRegisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
