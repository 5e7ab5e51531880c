package com.pelnetro.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnetro.common.R;

/**
 * Base fragment of the common library: the host activity and context, and a content view (from
 * onCreateCustomView) over which an empty view can be shown.
 */
public class CommonFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    private FrameLayout contentFrame;
    private View emptyView;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = onCreateCustomView(inflater, container, savedInstanceState);
        if (content == null) {
            return null;
        }
        contentFrame = new FrameLayout(mContext);
        contentFrame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentFrame;
    }

    public View initEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.recycler_view_blank_tip, null, false);
    }

    public void showEmptyView() {
        if (contentFrame == null) {
            return;
        }
        if (emptyView == null) {
            emptyView = initEmptyView();
            contentFrame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.bringToFront();
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
