/*
 * Stand-in for the Tencent X5 browser core (QbSdk), which is not rebuilt here: the core never loads, so
 * initX5Environment reports at once that the system WebView stays in use.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
