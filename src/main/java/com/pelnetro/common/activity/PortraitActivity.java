/*
 * Locks screens to portrait and wraps each layout set through setContentView(int) in a
 * FrameLayout, placed below an inflated toolbar when the toolbar is enabled. That frame, also
 * returned by getStatusRootView, is where the loading, error and empty views are added when first
 * shown. After that they are only made visible or gone. Showing the error or empty view hides the
 * other two. The toolbar flag is read only in setContentView, so setEnableToolbar must be called
 * before it.
 */
package com.pelnetro.common.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.StatusBarUtil;

/**
 * Root of the app's screens: portrait, an optional toolbar above the content, and loading, error and empty views
 * laid over the content on demand.
 */
public class PortraitActivity extends AppCompatActivity {

    private boolean enableToolbar = true;
    private FrameLayout contentFrame;
    private View loadingView;
    private View errorView;
    protected View emptyView;
    /**
     * Counts setStatusBarBg calls since the last initStatusbarSetCount.
     */
    private int statusbarSetCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setEnableToolbar(boolean enableToolbar) {
        this.enableToolbar = enableToolbar;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (enableToolbar) {
            setContentView(layoutResID, R.layout.layout_toolbar_normal);
            return;
        }
        // Without a toolbar the frame is the whole content, so the status views still have a
        // parent to be added to.
        contentFrame = new FrameLayout(this);
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
        super.setContentView(contentFrame);
    }

    public void setContentView(int layoutResID, int toolbarResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this).inflate(toolbarResID, root, true);
        contentFrame = new FrameLayout(this);
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
        // Height 0 with weight 1: the frame takes all the height the toolbar leaves.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    public void setStatusBarTextColor(boolean isDarkFont, boolean isShowBar) {
        if (isDarkFont) {
            StatusBarUtil.StatusBarDarkMode(this, isShowBar);
        } else {
            StatusBarUtil.StatusBarLightMode(this, isShowBar);
        }
    }

    /** Paints the status bar in the toolbar's colour (once after each initStatusbarSetCount). */
    public void setStatusBarBg() {
        // Post-increment means the check sees the old count: a count of 0 paints and becomes 1,
        // and every later call returns until the count is reset.
        if (statusbarSetCount++ > 0) {
            return;
        }
        getWindow().setStatusBarColor(getResources().getColor(R.color.toolbarBGColorLeft));
    }

    public void initStatusbarSetCount() {
        statusbarSetCount = 0;
    }

    public void setCenterTitle(int resId) {
        setCenterTitle(getString(resId));
    }

    public void setCenterTitle(String title) {
        // Does nothing when the current layout has no view with id centerTitle.
        TextView centerTitle = (TextView) findViewById(R.id.centerTitle);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
    }

    /**
     * This and the next two factories can be overridden to supply other views; show calls each one
     * only the first time that view is needed.
     */
    public View initLoadingView() {
        return LayoutInflater.from(this).inflate(R.layout.loading, null, false);
    }

    public View initErrorView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_error_tip, null, false);
    }

    public View initEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.recycler_view_blank_tip, null, false);
    }

    public void showLoadingView() {
        loadingView = show(loadingView, 0);
    }

    public void hideLoadingView() {
        hide(loadingView);
    }

    public void showErrorView() {
        // The error view hides loading and empty, but showLoadingView hides neither of the others.
        hide(loadingView);
        hide(emptyView);
        errorView = show(errorView, 1);
    }

    public void hideErrorView() {
        hide(errorView);
    }

    public void showEmptyView() {
        hide(loadingView);
        hide(errorView);
        emptyView = show(emptyView, 2);
    }

    public void hideEmptyView() {
        hide(emptyView);
    }

    private View show(View view, int kind) {
        // Before setContentView there is no frame: nothing is created and the view is returned as
        // it was, so a later call still creates it.
        if (contentFrame == null) {
            return view;
        }
        if (view == null) {
            // kind picks the factory: 0 loading, 1 error, anything else empty.
            view = kind == 0 ? initLoadingView() : kind == 1 ? initErrorView() : initEmptyView();
            contentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
        // Raises the view above the content and above any status view added earlier.
        view.bringToFront();
        return view;
    }

    private void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The toolbar's up arrow was tapped: true when the screen handled it; otherwise the screen closes. */
    public boolean onNavigationBack() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true in both cases, telling the platform the up event was handled.
        if (!onNavigationBack()) {
            finish();
        }
        return true;
    }

    /** The frame that holds the page's content and its loading, error and empty views. */
    public ViewGroup getStatusRootView() {
        return contentFrame;
    }
}
