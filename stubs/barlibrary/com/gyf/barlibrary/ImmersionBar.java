/*
 * Stand-in for com.gyf.barlibrary ImmersionBar (not served by Maven Central): sets the status bar colour, its dark-text
 * flag and the soft-input mode on the activity's window; keyboardEnable and fitsSystemWindows are kept as flags.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = -1;
    private boolean darkFont;
    private int keyboardMode = -1;
    private boolean keyboardEnable;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar keyboardMode(int mode) {
        keyboardMode = mode;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (statusBarColor != -1) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        }
        if (darkFont && isSupportStatusBarDarkFont()) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (keyboardMode != -1) {
            window.setSoftInputMode(keyboardMode);
        }
    }

    public void destroy() {
    }
}
