/*
 * Routes the request manager's debug and error output to Android's log under one shared tag.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.log;

import android.util.Log;

/**
 * Log helpers of the request manager.
 */
public class PLogger {
    private static final String TAG = "RetrofitManager";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void printThrowable(Throwable t) {
        // String.valueOf keeps a null message printable as the text "null", while the throwable
        // itself still carries the stack trace.
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
