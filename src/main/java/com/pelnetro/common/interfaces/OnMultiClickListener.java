package com.pelnetro.common.interfaces;

import android.view.View;

/**
 * A click listener that lets through at most one click per second (taps in between are dropped).
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000;
    private long lastClick;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClick == 0 || now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            onMultiClick(v);
        }
    }
}
