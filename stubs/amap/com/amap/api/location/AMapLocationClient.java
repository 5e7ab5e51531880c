/*
 * Stand-in for the AMap (Gaode) location SDK, whose fix and address come from AMap's servers: the device is a
 * setting. Its position is the system property amap.location ("latitude,longitude"; a point in Fuzhou when unset),
 * an empty or unreadable one is a device without a fix. Each start delivers one fix on the main thread, as the app
 * asks for one fix at a time, and stops; no address is looked up.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The device's position: the system property's name and its value when unset. */
    public static final String POSITION = "amap.location";
    public static final String DEFAULT_POSITION = "26.0800,119.3000";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                started = false;
                AMapLocation fix = AMapLocation.of(System.getProperty(POSITION, DEFAULT_POSITION));
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** No web page shares this client's fixes here. */
    public void stopAssistantLocation() {
    }

    public boolean isStarted() {
        return started;
    }
}
