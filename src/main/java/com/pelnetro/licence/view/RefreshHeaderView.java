/*
 * Header for a PtrFrameLayout that swaps between a pull-down arrow and a loading image as the
 * frame moves through its refresh states. The frame calls these PtrUIHandler methods: prepare
 * shows the arrow, begin swaps to the loading image and starts its animation, complete and reset
 * hide both, and position changes set the arrow's alpha. Each constructor inflates the layout and
 * binds the fields through bindViews.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.AnimationController;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新
 */

public class RefreshHeaderView extends RelativeLayout implements PtrUIHandler {

    @BindView(R.id.iv_pull_down)
    ImageView ivPullDown;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.info)
    TextView mInfo;

    private AnimationDrawable pullDownAnimation;
    /**
     * Taken from ivLoading's drawable when a refresh begins, and null until then; hideIndicators
     * stops whatever it holds.
     */
    private AnimationDrawable loadingAnimation;

    public RefreshHeaderView(Context context) {
        super(context);
        this.bindViews();
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bindViews();
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.bindViews();
    }

    public void bindViews() {
        // The inflated root is this view, so ButterKnife's generated RefreshHeaderView_ViewBinding
        // finds ivPullDown, ivLoading and mInfo inside it.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_header, this));
    }

    private void resetView() {
        hideIndicators();
    }

    private void hideIndicators() {
        ivPullDown.setVisibility(View.GONE);
        ivLoading.setVisibility(GONE);
        AnimationController.stop(loadingAnimation);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        ivLoading.setVisibility(GONE);
        ivPullDown.setVisibility(VISIBLE);
        mInfo.setText("放开刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        ivPullDown.setVisibility(GONE);
        ivLoading.setVisibility(VISIBLE);
        // The animation starts only when the drawable is an AnimationDrawable; otherwise the
        // loading image shows still.
        if (ivLoading.getDrawable() instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) ivLoading.getDrawable();
            AnimationController.start(loadingAnimation);
        }
        mInfo.setText("正在刷新中·····");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Stops the loading animation; the completion text then stays until the next prepare,
        // since reset does not change it.
        hideIndicators();
        mInfo.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The frame's pull percent becomes the arrow's alpha, so the arrow fades in as the header
        // is pulled: at 0.5 it is half transparent.
        final float precent = ptrIndicator.getCurrentPercent();
        ViewCompat.setAlpha(ivPullDown, precent);
    }
}
