/*
 * Hands a Runnable to the main thread: it runs at once when the caller is already on the main
 * looper, and otherwise it is posted to a handler bound to that looper.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.observe;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MsgMgr {
    private static final MsgMgr INSTANCE = new MsgMgr();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MsgMgr getInstance() {
        return INSTANCE;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
