package com.pelnetro.common.http.upload;

import android.os.Handler;
import android.os.Looper;

/**
 * A ProgressRequestListener whose progress arrives on the main thread, in onUIRequestProgress.
 */
public abstract class UIProgressRequestListener implements ProgressRequestListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onRequestProgress(final long bytesWrite, final long contentLength, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onUIRequestProgress(bytesWrite, contentLength, done);
            }
        });
    }

    public abstract void onUIRequestProgress(long bytesWrite, long contentLength, boolean done);
}
