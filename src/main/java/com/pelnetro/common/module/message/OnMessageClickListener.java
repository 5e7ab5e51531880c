package com.pelnetro.common.module.message;

import android.app.Activity;

import com.pelnetro.innochina.entity.dto.user.notifymessage.UserNotifyMessageListDTO;

/** A component's own handling of a tap on a message of its source type in the message list. */
public interface OnMessageClickListener {

    /** true: the tap is handled, the message list opens nothing itself. */
    boolean onClick(Activity activity, int sourceType, String sourceResourceId, UserNotifyMessageListDTO message);
}
