package com.pelnetro.bigapp.component.accomponentstart.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnetro.common.utils.SystemUtils;

/** On a network change (com.pelnetro.bigapp.net.change), tells the pages the network is back when it is. */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SystemUtils.isNetConnected(context)) {
            context.sendBroadcast(new Intent("com.pelnetro.bigapp.net.reconnect"));
        }
    }
}
