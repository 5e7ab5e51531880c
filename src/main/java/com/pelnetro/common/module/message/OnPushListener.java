package com.pelnetro.common.module.message;

import android.content.Context;

import com.google.gson.JsonObject;

/** A component's own handling of a push of its message type ("_sbt_"): its arrival and a tap on its notification. */
public interface OnPushListener {

    /** true: the push is handled, no notification is shown for it. */
    boolean onPush(Context context, String type, String id, JsonObject payload);

    /** true: the tap is handled, the notification opens nothing itself. */
    boolean onPushClick(Context context, String type, String id, JsonObject payload);
}
