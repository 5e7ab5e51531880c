/*
 * Base activity that other screens extend. It sets up the status bar and the back button once a
 * layout is set, shows a timed loading view that turns into the error view, and sends page
 * statistics events on resume, pause and destroy. It also passes activity results to listeners
 * keyed by request code. A static map, shared by every instance, holds router callbacks by id. One
 * main-thread Handler carries the loading timeout, the delayed hide and the messages sent to the
 * onHandlerMessage hook.
 */
package com.pelnetro.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.RouterCallback;
import com.pelnetro.common.R;
import com.pelnetro.common.module.stastics.PageEvent;
import com.pelnetro.common.module.stastics.PageStatistics;
import com.pelnetro.common.utils.ColorUtils;
import com.pelnetro.common.utils.StatusBarUtil;
import com.pelnetro.common.utils.SystemBarTintManager;
import com.pelnetro.common.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 基类Activity
 */
public class CommonActivity extends PortraitActivity {
    public static final String KEY_ID = "id";
    /**
     * 基类使用的上下文
     */
    protected Context mCommonContext;
    /**
     * 基类Activity的使用，不是Context，需要context在判断变量作用域
     */
    protected Activity mCommonActivity;
    /**
     * 统一处理Handler信息
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The subclass hook sees each message first, then the base Handler runs. The Handler
            // is built with the activity object, so it is bound to the thread that creates the
            // activity.
            onHandlerMessage(msg);
            super.handleMessage(msg);
        }
    };

    public static final String KEY_DATA = "KEY_DATA";
    public static final String KEY_INSTANCE_ID = "KEY_INSTANCE_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is turned off before the parent's onCreate runs; only the two-argument
        // setContentView turns it back on.
        setEnableToolbar(false);
        super.onCreate(savedInstanceState);
        // Both fields stay null until this point, so code reached from the parent's onCreate
        // cannot use them.
        mCommonActivity = this;
        mCommonContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The status bar and back button are set up only after the layout is inflated, because
        // backBtn is looked up in it; an earlier call would find no view.
        initStatusBar();
        bindCommonView();
    }

    @Override
    public void setContentView(int layoutResID, int tabResID) {
        setEnableToolbar(true);
        super.setContentView(layoutResID, tabResID);
        initStatusBar();
        bindCommonView();
    }

    protected void initStatusBar() {
        // Below KitKat nothing changes. If the toolbar's left colour is dark, StatusBarDarkMode is
        // used, otherwise StatusBarLightMode, and neither shows the placeholder bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ColorUtils.isDark(mCommonActivity, R.color.toolbarBGColorLeft)) {
                StatusBarUtil.StatusBarDarkMode(mCommonActivity,false);
            } else {
                StatusBarUtil.StatusBarLightMode(mCommonActivity,false);
            }
            setStatusBarBg();
        }
    }

    public void setToolBarBackground(Drawable drawable){
        // Throws NullPointerException if the current layout has no R.id.toolbar view.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(drawable);
    }

    /**
     * 设置状况栏字体颜色
     *  @param isDarkFont  :true暗颜色Font，false亮颜色Font
     * @param isShowBar 是否显示状态栏
     */
    @Override
    public void setStatusBarTextColor(boolean isDarkFont, boolean isShowBar) {
        if (isDarkFont) {
            StatusBarUtil.StatusBarDarkMode(mCommonActivity,isShowBar);
        } else {
            StatusBarUtil.StatusBarLightMode(mCommonActivity,isShowBar);
        }
        // The ll_bar placeholder gets the real status bar height when shown and height 0
        // otherwise. It stays VISIBLE in both cases, and a layout without ll_bar is skipped.
        if (isShowBar) {
            LinearLayout ll_bar = (LinearLayout) this.findViewById(R.id.ll_bar);
            if (ll_bar != null) {
                ll_bar.setVisibility(View.VISIBLE);
                ll_bar.getLayoutParams().height = CommonFragment.getStatusBarHeight(this);
            }
        } else {
            LinearLayout ll_bar = (LinearLayout) this.findViewById(R.id.ll_bar);
            if (ll_bar != null) {
                ll_bar.setVisibility(View.VISIBLE);
                ll_bar.getLayoutParams().height = 0;
            }
            setStatusBarBg();
        }
    }

    /**
     * 绑定common layout下的控件
     */
    private void bindCommonView() {
        View v;
        // Only layouts that contain backBtn get this handler; a tap hides the soft keyboard and
        // finishes the activity.
        v = findViewById(R.id.backBtn);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
    }

    public void goBack() {
        //隐藏键盘
        SystemUtils.hideSoftInput(this, 0);
        finish();
    }

    @Override
    public void hideLoadingView() {
        // Cancels the pending timeout that would switch to the error view, then hides the loading
        // view after 500 ms rather than at once.
        mHandler.removeCallbacks(loadingRunnable);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingViewSuper();
            }
        }, 500);
    }

    public void hideLoadingViewSuper() {
        super.hideLoadingView();
    }

    public void onHandlerMessage(Message msg) {

    }

    /**
     * 设置居中标题
     *
     * @param resId
     */
    @Override
    public void setCenterTitle(int resId) {
        TextView centerTitle = (TextView) findViewById(R.id.centerTitle);
        if (centerTitle != null) {
            centerTitle.setText(resId);
        }
    }

    @Override
    public void setCenterTitle(String title) {
        TextView centerTitle = (TextView) findViewById(R.id.centerTitle);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
    }

    private PageStatistics pageStatistics;

    /**
     * Counts how long this page shows a resource, for page statistics and points: the page sends type 1 when it
     * opens; showing again (2), leaving (3) and closing (4) follow from the lifecycle.
     */
    protected void setResource(String recommendId, int resourceType, String categoryId) {
        // Each call replaces the previous PageStatistics, so later events carry the newest ids.
        pageStatistics = new PageStatistics(this);
        pageStatistics.setRecommendId(recommendId);
        pageStatistics.setResourceType(resourceType);
        pageStatistics.setCategoryId(categoryId);
    }

    protected void sendPageEvent(int type) {
        // Until setResource runs, no event is sent. The page id is the runtime simple class name,
        // so each subclass reports under its own name, not CommonActivity.
        if (pageStatistics == null) {
            return;
        }
        PageEvent pageEvent = new PageEvent();
        pageEvent.setType(type);
        pageEvent.setPageId(getClass().getSimpleName());
        pageStatistics.sendEvent(pageEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type 2 is sent on every resume, including the first one after onCreate.
        sendPageEvent(2);
        initStatusbarSetCount();
        setStatusBarBg();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Type 3 is sent on every pause.
        sendPageEvent(3);
    }

    @Override
    public View initLoadingView() {
        View view = LayoutInflater.from(this).inflate(R.layout.loading,null,false);
        GifImageView imageView = view.findViewById(R.id.image_loading);
        // If the GIF cannot be decoded, the stack trace is printed and the view is returned
        // without the animation.
        try {
            imageView.setImageDrawable(new GifDrawable(getResources(),R.drawable.img_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public View initErrorView() {
        View errotTip = LayoutInflater.from(this).inflate(R.layout.layout_error_tip, null, false);
        ImageView errorView = (ImageView) errotTip.findViewById(R.id.recycleview_view_error_tip_img);
        errorView.setImageResource(R.drawable.img_blank_network_error);
        // A tap calls refresh, which does nothing unless a subclass overrides it.
        errotTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        return errotTip;
    }

    @Override
    public View initEmptyView() {
        View blankTip = LayoutInflater.from(mCommonContext).inflate(R.layout.recycler_view_blank_tip, null, false);
        // The blank tip is painted grey and, like the error view, calls refresh on tap.
        blankTip.setBackgroundColor(getResources().getColor(R.color.backgroundGrey));
        ImageView blankImage = (ImageView) blankTip.findViewById(R.id.blank_iv);
        blankImage.setImageResource(R.drawable.img_blank_common);
        TextView blankTipText = (TextView) blankTip.findViewById(R.id.blank_tip_tv);
        blankTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        return blankTip;
    }

    /**
     * A timeout task shared by both showLoadingView overloads and by hideLoadingView; when it
     * fires, the error view replaces the loading view.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            showErrorView();
        }
    };

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        // If hideLoadingView is not called within 10000 ms, the error view appears. Two calls
        // queue the task twice, and removeCallbacks in hideLoadingView drops both.
        mHandler.postDelayed(loadingRunnable, 10000);
    }

    public void showLoadingView(int millisecond) {
        super.showLoadingView();
        // Same, with a timeout chosen by the caller: 3000 shows the error view after 3 s unless
        // hideLoadingView runs first.
        mHandler.postDelayed(loadingRunnable, millisecond);
    }

    public int getAppBarHeight() {
        // A 44 dp toolbar plus the status bar. For example, if dip2px turns 44 into 132 px and the
        // status bar is 72 px, the result is 204.
        return SystemUtils.dip2px(this, 44) + getStatusBarHeight();
    }

    public int getStatusBarHeight(){
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        return config.getStatusBarHeight();
    }

    /**
     * 监听onActivityResult回调
     */
    public interface OnResultListener {
        public void onResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onDestroy() {
        // Drops the listeners and removes every pending callback and message (a null token matches
        // all), so no timeout or delayed hide runs after destroy. Type 4 is sent before the
        // parent's onDestroy.
        resultListenerHashMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        sendPageEvent(4);
        super.onDestroy();
    }

    /**
     * Keyed by request code; adding a second listener for the same code replaces the first.
     */
    public Map<Integer, OnResultListener> resultListenerHashMap = new HashMap<Integer, OnResultListener>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a listener registered under this request code is called; other results go only to
        // the parent.
        OnResultListener onResultListener = resultListenerHashMap.get(requestCode);
        if (onResultListener != null) {
            onResultListener.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only stored here and read back through isRemainCallBack.
     */
    private boolean remainCallBack = false;

    public boolean isRemainCallBack() {
        return remainCallBack;
    }

    /**
     * 是否回调该路由加工工厂的回调
     *
     * @param remainCallBack
     */
    public void setRemainCallBack(boolean remainCallBack) {
        this.remainCallBack = remainCallBack;
    }

    /**
     * 添加监听onActivityResult回调
     *
     * @param requestCode
     * @param onResultListener
     */
    public void addOnResultListener(int requestCode, OnResultListener onResultListener) {
        resultListenerHashMap.put(requestCode, onResultListener);
    }

    /**
     * 统一管理路由回调对象
     */
    private static Map<String, RouterCallback> routerCallbackHashMap = new HashMap<String, RouterCallback>();

    /**
     * 添加回调接口
     *
     * @param id             整个生命周期唯一ID
     * @param routerCallback 路由回调接口
     */
    public static void addRouterCallback(String id, RouterCallback routerCallback) {
        // The map is static, so entries are shared by all activities and outlive any one instance
        // until removed. Adding the same id again replaces the earlier callback.
        routerCallbackHashMap.put(id, routerCallback);
    }

    /**
     * 获取回调接口
     *
     * @param appId 整个生命周期唯一ID
     * @return 路由回调接口
     */
    public static RouterCallback getRouterCallback(String appId) {
        // Returns null for an id that was never added or has been removed.
        return routerCallbackHashMap.get(appId);
    }

    /**
     * 移除回调接口
     *
     * @param appId 整个生命周期唯一ID
     */
    public static void removeRouterCallback(String appId) {
        routerCallbackHashMap.remove(appId);
    }

    /**
     * 创建progressDialog
     */
    public ProgressDialog createProgressDialog(final Activity acitvity, String msg) {
        final ProgressDialog progressDialog = new ProgressDialog(acitvity) {
            @Override
            public void cancel() {

                // Cancel is ignored while the activity is null or finishing, so the dialog is left
                // as it is then.
                if (null == acitvity || acitvity.isFinishing()) {
                    return;
                }
                super.cancel();
            }
        };
        progressDialog.setMessage(msg);
        // A touch outside does not close the dialog, but the back key does, through the cancel
        // override above.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点击错误页或空白页时回调，由子类重写
     */
    public void refresh() {

    }

    @Override
    public void startActivity(Intent intent) {
        // Starts only if SystemUtils.isIntentAvailable accepts the intent; otherwise the call
        // returns without starting anything or reporting it.
        if (SystemUtils.isIntentAvailable(mCommonContext,intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same check; if it fails no result comes back, so a listener added for requestCode is
        // never called.
        if (SystemUtils.isIntentAvailable(mCommonContext,intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
