/*
 * Switches status-bar icons and text between dark and light by toggling
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor view. It can also clear full-screen mode
 * so that the bar shows. The activity set last is kept in lastActivity until destroyImmersionBar
 * clears it.
 */
package com.pelnetro.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** Status-bar text colour (dark or light) and visibility. */
public class StatusBarUtil {

    private static Activity lastActivity;

    public static void StatusBarDarkMode(Activity activity, boolean showBar) {
        setMode(activity, true, showBar);
    }

    public static void StatusBarLightMode(Activity activity, boolean showBar) {
        setMode(activity, false, showBar);
    }

    private static void setMode(Activity activity, boolean darkFont, boolean showBar) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Other system UI flags are kept; only the light-status-bar bit is set for a dark font or
        // cleared for a light one.
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        if (showBar) {
            // When showBar is false the full-screen flag is left as it was, not set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        lastActivity = activity;
    }

    public static void destroyImmersionBar() {
        lastActivity = null;
    }

    /** Light status bar (the bar shown); answers 1: the mode is applied. */
    public static int StatusBarLightMode(Activity activity) {
        setMode(activity, false, true);
        return 1;
    }
}
