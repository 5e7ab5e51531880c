/*
 * Fragment that shows loading, empty and error layouts inside a root view set through setRootView.
 * showState checks the network state before the requested type, then looks up the matching views
 * and swallows any exception. If setRootView has not been called, nothing is shown. stubView holds
 * the container shown last. hideLoading hides it on the UI thread, and onDestroy clears it.
 * Subclasses override onRetry to handle the retry click.
 */
package com.pelnetro.licence.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.util.NetUtil;

/**
 * 显示加载、空数据及异常布局的Fragment
 */
public class ExceptionFragment extends Fragment {


    /**
     * Codes for showState; ExceptionActivity uses the same values.
     */
    public static final int TYPE_LOADING = 0x001;
    public static final int TYPE_EMPTY = 0x002;
    public static final int TYPE_ERROR = 0x003;
    public static final int TYPE_OTHER = 0x004;

    /**
     * Must be set before showState; every lookup starts from this view.
     */
    private View rootView;
    /**
     * Last container shown by showState; hideLoading hides this one, whatever kind it is.
     */
    private View stubView;
    private LinearLayout errorLayout;
    private View emptyLayout;
    private TextView retryText, infoText;
    private ImageView loadingImg,exceptionImg;

    private LinearLayout refreshLayout;

    /**
     * Replaced by a new instance on each showLoading call.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * 设置根布局
     *
     * @param rootView rootview
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void showState(int state) {
       try{
           // The network state is checked first: while NET_NO or NET_UNKNOWN, any state,
           // TYPE_LOADING included, shows the error layout.
           if (NetUtil.getNetState().equals(NetUtil.NetState.NET_NO) || NetUtil.getNetState().equals(NetUtil.NetState.NET_UNKNOWN) || state == TYPE_ERROR) {
               showException();// 显示网络异常
           } else if (state == TYPE_LOADING) {
               showLoading();  // 显示加载效果
           } else if (state == TYPE_EMPTY) {
               showEmpty();//显示空界面
           } else if (state == TYPE_OTHER) {
               // A value that matches none of the four codes shows nothing.
               showOtherEmpty();//显示其他异常空界面
           }
       }catch (Exception e)
       {

       }

    }

    /**
     * 显示无网络异常
     */
    private void showException() {
        try {
            stubView = rootView.findViewById(R.id.excp_view_stub);
            stubView.setVisibility(View.VISIBLE);
            // A tap on the retry area calls onRetry.
            stubView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
            exceptionImg = (ImageView) stubView.findViewById(R.id.exceptionImg);
            retryText = (TextView) stubView.findViewById(R.id.reTry);
            // The retry text and the retry border both use the theme color; a color string that
            // will not parse throws, and the catch below hides the error.
            retryText.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            refreshLayout = (LinearLayout) stubView.findViewById(R.id.refresh);
            GradientDrawable drawable = (GradientDrawable) refreshLayout.getBackground();
            drawable.setStroke(1, Color.parseColor(AppConstants.ThemeState.themeColor));
        } catch (Exception e) {
        }

    }

    /**
     * 显示其他类型空
     */
    private void showOtherEmpty() {
        try {
            stubView = rootView.findViewById(R.id.excp_view_stub);
            stubView.setVisibility(View.VISIBLE);
            errorLayout = (LinearLayout) stubView.findViewById(R.id.errorLayout);
            // Hides the error part and shows the empty part of the same container.
            errorLayout.setVisibility(View.GONE);
            emptyLayout = stubView.findViewById(R.id.emptyLayout);
            emptyLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
    /**
     * 显示空界面
     */
    private void showEmpty() {
        try {
            stubView = rootView.findViewById(R.id.excp_view_stub);
            stubView.setVisibility(View.VISIBLE);
            refreshLayout = (LinearLayout) stubView.findViewById(R.id.refresh);
            exceptionImg = (ImageView) stubView.findViewById(R.id.exceptionImg);
            // The retry area is hidden, and the empty image and text are shown instead.
            refreshLayout.setVisibility(View.GONE);
            exceptionImg.setImageResource(R.drawable.data_empty);
            infoText = (TextView) stubView.findViewById(R.id.textInfo);
            infoText.setText("暂无数据");
        } catch (Exception e) {
        }
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        try {
            stubView = rootView.findViewById(R.id.loading_view);
            stubView.setVisibility(View.VISIBLE);
            loadingImg = (ImageView) stubView.findViewById(R.id.loadingImg);
            // Eleven frames of 90 ms make a 990 ms loop; getContext returns null once the fragment
            // is detached, and the exception that follows is caught.
            loadingAnimation = new AnimationDrawable();
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_01), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_02), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_03), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_04), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_05), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_06), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_07), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_08), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_09), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_10), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_11), 90);
            loadingAnimation.setOneShot(false);
            loadingImg.setBackground(loadingAnimation);
            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        } catch (Exception e) {
        }
    }

    public void hideLoading() {
        Activity activity = getActivity();
        // Does nothing when no layout has been shown yet or when the fragment is not attached to
        // an activity.
        if (stubView != null && activity != null) {
            // runOnUiThread runs the code at once on the UI thread or posts it from any other
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because onDestroy may have cleared stubView before the posted
                    // code runs.
                    if (stubView != null) {
                        stubView.setVisibility(View.GONE);
                    }
                    if (loadingAnimation != null && loadingAnimation.isRunning()) {
                        loadingAnimation.stop();
                    }
                }
            });

        }
    }


    @Override
    public void onDestroy() {
        // Clears the container and stops the animation so no later call works on views from the
        // destroyed fragment.
        stubView = null;
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingAnimation = null;
        super.onDestroy();
    }

    /**
     * 点击重试时调用，由子类重写
     */
    public void onRetry() {
    }
}
