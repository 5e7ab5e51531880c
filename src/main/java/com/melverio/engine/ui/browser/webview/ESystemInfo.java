/*
 * Holds the screen density and pixel size in one lazily made shared instance.
 */
package com.melverio.engine.ui.browser.webview;

import android.content.Context;
import android.util.DisplayMetrics;

/** The device's screen, read once when the first page opens. */
public class ESystemInfo {

    private static ESystemInfo instance;

    public float mDensity;
    public int mWidthPixels;
    public int mHeightPixels;
    private boolean init;

    public static synchronized ESystemInfo getIntence() {
        if (instance == null) {
            instance = new ESystemInfo();
        }
        return instance;
    }

    /**
     * Only the first call reads the metrics. Later calls return at once, so the fields keep that
     * first reading, and they stay 0 until it happens.
     */
    public void init(Context context) {
        if (init) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mDensity = metrics.density;
        mWidthPixels = metrics.widthPixels;
        mHeightPixels = metrics.heightPixels;
        init = true;
    }
}
