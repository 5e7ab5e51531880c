package com.pelnetro.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.common.R;

/** Base fragment of the common library. */
public class CommonFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    /** the view made by onCreateCustomView */
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    /** The fragment's view; subclasses build it here. */
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = onCreateCustomView(inflater, container, savedInstanceState);
        return mRootView;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private View mEmptyView;

    /** The view shown when the fragment has nothing to show; none by default. */
    public View initEmptyView() {
        return null;
    }

    /** Shows the empty view over the fragment's view. */
    public void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = initEmptyView();
            if (mEmptyView != null && getStatusRootView() != null) {
                getStatusRootView().addView(mEmptyView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /** Loads the fragment's data again. */
    public void refresh() {
    }

    /** The view the empty and error tips are laid over: the fragment's view, unless a subclass names a part of it. */
    public ViewGroup getStatusRootView() {
        return getView() instanceof ViewGroup ? (ViewGroup) getView() : null;
    }

    /** Shows the loading view of the host screen, when it is a CommonActivity. */
    public void showLoadingView() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).showLoadingView();
        }
    }

    /** Hides the loading view of the host screen, when it is a CommonActivity. */
    public void hideLoadingView() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).hideLoadingView();
        }
    }

    /** The error tip over the fragment's view. */
    public void showErrorView() {
        hideEmptyView();
        if (mErrorView == null && getStatusRootView() != null) {
            mErrorView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_error_tip, getStatusRootView(), false);
            getStatusRootView().addView(mErrorView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    private View mErrorView;
}
