package com.pelnetro.common.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelnetro.common.R;

/** Base fragment of the common library: the loading, error and empty tips over its view. */
public class CommonFragment extends Fragment {

    private View loadingView;
    private View errorView;
    private View emptyView;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void showLoadingView() {
        loadingView = show(loadingView, R.layout.loading);
    }

    public void hideLoadingView() {
        hide(loadingView);
    }

    public void showErrorView() {
        hide(loadingView);
        hide(emptyView);
        errorView = show(errorView, R.layout.layout_error_tip);
    }

    public void hideErrorView() {
        hide(errorView);
    }

    public void showEmptyView() {
        hide(loadingView);
        hide(errorView);
        emptyView = show(emptyView, R.layout.recycler_view_blank_tip);
    }

    public void hideEmptyView() {
        hide(emptyView);
    }

    /** The tip covers the fragment's view when that view can hold one on top (a frame or relative layout). */
    private View show(View tip, int layout) {
        View root = getView();
        if (!(root instanceof FrameLayout || root instanceof RelativeLayout)) {
            return tip;
        }
        if (tip == null) {
            tip = LayoutInflater.from(root.getContext()).inflate(layout, (ViewGroup) root, false);
            ((ViewGroup) root).addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tip.setVisibility(View.VISIBLE);
        return tip;
    }

    private static void hide(View tip) {
        if (tip != null) {
            tip.setVisibility(View.GONE);
        }
    }
}
