/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary:barlibrary, not served by Maven Central): a transparent status bar
 * over the activity's content, the members this app calls.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private BarParams barParams = new BarParams();

    public static class BarParams {
        public int statusBarColor = Color.BLACK;
    }

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        barParams.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(barParams.statusBarColor);
    }

    public BarParams getBarParams() {
        return barParams;
    }

    public void destroy() {
        activity = null;
        barParams = null;
    }
}
