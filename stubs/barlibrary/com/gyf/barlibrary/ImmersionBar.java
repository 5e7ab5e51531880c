/*
 * Stand-in for com.gyf.barlibrary ImmersionBar (not served by Maven Central): the members this app calls. Sets the
 * status bar colour (or a transparent bar over the content), its dark-text flag and the soft-input mode on the
 * activity's window; keyboardEnable and fitsSystemWindows are kept as flags.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private BarParams barParams = new BarParams();
    private int statusBarColorRes = -1;
    private boolean darkFont;
    private int keyboardMode = -1;
    private boolean keyboardEnable;
    private boolean fitsSystemWindows;

    public static class BarParams {
        public int statusBarColor = Color.BLACK;
        public boolean transparent;
    }

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public ImmersionBar transparentStatusBar() {
        barParams.statusBarColor = Color.TRANSPARENT;
        barParams.transparent = true;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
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
        View decor = window.getDecorView();
        if (barParams.transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(barParams.statusBarColor);
        } else if (statusBarColorRes != -1) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        if (darkFont && isSupportStatusBarDarkFont()) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (keyboardMode != -1) {
            window.setSoftInputMode(keyboardMode);
        }
    }

    /** Dark status bar text; the alpha for systems without dark text is not applied here. */
    public ImmersionBar statusBarDarkFont(boolean dark, float statusAlpha) {
        return statusBarDarkFont(dark);
    }

    /** The view that stands in for the status bar gets the status bar's height. */
    public ImmersionBar statusBarView(View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (view.getLayoutParams() != null && id > 0) {
            view.getLayoutParams().height = activity.getResources().getDimensionPixelSize(id);
        }
        return this;
    }

    public BarParams getBarParams() {
        return barParams;
    }

    public void destroy() {
        activity = null;
        barParams = null;
    }
}
