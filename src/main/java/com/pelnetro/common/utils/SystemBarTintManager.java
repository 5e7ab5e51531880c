/*
 * Colours the window's status bar from an enabled flag and a colour, and applies again after
 * either setter. The platform's status bar height is read once, at construction.
 */
package com.pelnetro.common.utils;

import android.app.Activity;
import android.content.res.Resources;

/** Colours the status bar; its config gives the bar's height. */
public class SystemBarTintManager {

    private final Activity activity;
    private final SystemBarConfig config;
    private boolean enabled;
    private int color;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
        config = new SystemBarConfig(activity.getResources());
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
        // While the tint is disabled, colour changes are only stored. Enabling it afterwards
        // applies the stored colour, which is 0 (transparent) if none was set.
        apply();
    }

    public void setStatusBarTintColor(int color) {
        this.color = color;
        apply();
    }

    private void apply() {
        if (enabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public static class SystemBarConfig {
        private final int statusBarHeight;

        SystemBarConfig(Resources res) {
            // Looks up the framework's status_bar_height dimension by name; a missing resource
            // gives id 0 and a height of 0.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
