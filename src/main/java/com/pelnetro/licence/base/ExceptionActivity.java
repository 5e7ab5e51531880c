/*
 * Activity base that shows loading, empty and error layouts inside its own content view.
 * showBlankLayout chooses a layout, checking the network state before the requested type. It uses
 * the TYPE_ constants of ExceptionFragment. Each show method looks its views up again, keeps the
 * last shown container in view, and swallows exceptions, so a layout without those ids shows
 * nothing. hieLoadingLayout and onDestroy hide that container and stop the loading animation.
 * Subclasses override refreshData to handle the retry click.
 */
package com.pelnetro.licence.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.util.NetUtil;

/**
 * 异常处理类
 */
public class ExceptionActivity extends AppCompatActivity{

    /**
     * Created again each time the loading layout is shown; only the latest one can be stopped.
     */
    private AnimationDrawable mAnimation;
    private ImageView exceptionImg,loading;
    private TextView textInfo;
    private LinearLayout mErrorLayout,mRefresh;
    /**
     * view is shared by every show method, so it holds whichever container was shown last.
     */
    private View mEmptyLayout,view;
    /**
     * 设置加载提示
     *
     * @param loadingType
     */
    public void showBlankLayout(int loadingType) {
        // 显示网络请求加载
        //判断网络是否连接
        try{
            // The network state wins over the requested type: for example,
            // showBlankLayout(TYPE_LOADING) while the state is NET_NO shows the error layout.
            if (NetUtil.getNetState().equals(NetUtil.NetState.NET_NO) || NetUtil.getNetState().equals(NetUtil.NetState.NET_UNKNOWN) || loadingType==ExceptionFragment.TYPE_ERROR) {
                showException();// 显示网络异常
            } else if (loadingType == ExceptionFragment.TYPE_LOADING) {
                showLoadingLayout();   // 显示加载效果
            } else if (loadingType == ExceptionFragment.TYPE_EMPTY) {
                showEmpty();//显示空界面
            } else {
                // Covers TYPE_OTHER and any other value.
                showOtherEmpty();//显示其他空界面
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示异常布局，点击刷新重新加载
     */
    private void showException() {
        try {
            // With no view_stub in the layout this does nothing.
            if (findViewById(R.id.view_stub) != null) {
                view = findViewById(R.id.view_stub);
                view.setVisibility(View.VISIBLE);
                mRefresh = (LinearLayout) view.findViewById(R.id.refresh);
                GradientDrawable drawable=(GradientDrawable)mRefresh.getBackground();
                // A one-pixel border in the theme color; if parseColor rejects the string, the
                // catch below hides the error.
                drawable.setStroke(1, Color.parseColor(AppConstants.ThemeState.themeColor));
                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty by default; subclasses load their data again here.
                        refreshData();// 加载失败后的重新加载布局
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /**
     * 显示其他类型空
     */
    private void showOtherEmpty() {
        try {
            view = findViewById(R.id.view_stub);
            view.setVisibility(View.VISIBLE);
            mErrorLayout=(LinearLayout)view.findViewById(R.id.errorLayout);
            // Hides the error part and shows the empty part of the same container.
            mErrorLayout.setVisibility(View.GONE);
            mEmptyLayout=view.findViewById(R.id.emptyLayout);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示空内容提示
     */
    private void showEmpty() {
        try {
            view = findViewById(R.id.view_stub);
            view.setVisibility(View.VISIBLE);
            mRefresh = (LinearLayout) view.findViewById(R.id.refresh);
            exceptionImg=(ImageView)view.findViewById(R.id.exceptionImg);
            // The empty state has no retry button, only the empty image and the text below.
            mRefresh.setVisibility(View.GONE);
            exceptionImg.setImageResource(R.drawable.data_empty);
            textInfo=(TextView)view.findViewById(R.id.textInfo);
            textInfo.setText("暂无数据...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载动画效果显示
     */
    @SuppressLint("WrongViewCast")
    private void showLoadingLayout() {
        try {
            view = findViewById(R.id.loading_view);
            view.setVisibility(View.VISIBLE);
            loading = (ImageView)view.findViewById(R.id.loadingImg);
            // Eleven frames of 90 ms each make one 990 ms cycle, which repeats because one-shot is
            // turned off.
            mAnimation = new AnimationDrawable();
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_01), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_02), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_03), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_04), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_05), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_06), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_07), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_08), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_09), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_10), 90);
            mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_11), 90);
            mAnimation.setOneShot(false);
            loading.setBackground(mAnimation);
            if (mAnimation != null && !mAnimation.isRunning()) {
                mAnimation.start();
            }
        } catch (Exception e) {
        }
    }
    /**
     * 隐藏加载效果
     */
    public void hieLoadingLayout() {
        // Hides whichever container was shown last, which may be the error or empty one rather
        // than the loading view.
        if (view != null) {
            view.setVisibility(View.GONE);
            // 加载动画
            if (mAnimation != null && mAnimation.isRunning()) {
                mAnimation.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The view is cleared and the animation stopped before the superclass tears down the
        // activity.
        view= null;
        //加载动画
        if (mAnimation != null && mAnimation.isRunning()) {
            mAnimation.stop();
        }
        mAnimation = null;
        super.onDestroy();
    }

    /**
     * 加载失败后的重新刷新加载
     */
    public void refreshData() {
    }
}
