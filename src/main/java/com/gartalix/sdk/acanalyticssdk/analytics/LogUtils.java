package com.gartalix.sdk.acanalyticssdk.analytics;

import android.util.Log;

/**
 * Log helpers of the analytics SDK; o/oe are the SDK's own always-on messages.
 */
public class LogUtils {
    private static final String TAG = "ACAnalytics";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void o(String msg) {
        Log.i(TAG, msg);
    }

    public static void oe(String where, Exception e) {
        Log.e(TAG, where, e);
    }
}
