package com.pelnetro.bigapp.component.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service class handed to the Getui SDK in PushUtils.init; the SDK runs its connection in it.
 */
public class GetuiPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
