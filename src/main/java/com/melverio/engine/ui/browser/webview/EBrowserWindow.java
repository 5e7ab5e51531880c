/*
 * Puts a web view inside a SmartRefreshLayout, both filling this frame, and passes refresh calls
 * through to the refresh layout. The web view is made with the context-only constructor, so its
 * init is left to whoever holds the window.
 */
package com.melverio.engine.ui.browser.webview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A page's web view inside its pull-down refresh layout. */
public class EBrowserWindow extends FrameLayout {

    private final SmartRefreshLayout refreshView;
    private final EBrowserView browserView;

    public EBrowserWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshView = new SmartRefreshLayout(context);
        browserView = new EBrowserView(context);
        refreshView.addView(browserView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(refreshView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public EBrowserView getEBrowserView() {
        return browserView;
    }

    public SmartRefreshLayout getRefreshView() {
        return refreshView;
    }

    public void setRefreshEnable(boolean enable) {
        refreshView.setEnableRefresh(enable);
    }

    /**
     * Takes a colour resource id and resolves it against this view's context; a raw colour value
     * is not a resource id.
     */
    public void setHeadBackgroundColor(int colorRes) {
        refreshView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** The refresh layout here draws no header, so there is no header animation to set. */
    public void setHeadAnimation(Context context) {
    }

    /**
     * Starting and simulating a pull both go through autoRefresh, and stopping and success both go
     * through finishRefresh, so each pair acts the same here.
     */
    public void startPullDownRefresh() {
        refreshView.autoRefresh();
    }

    public void onPullDownRefresh() {
        refreshView.autoRefresh();
    }

    public void stopPullDownRefresh() {
        refreshView.finishRefresh();
    }

    public void setRefreshSuccess() {
        refreshView.finishRefresh();
    }
}
