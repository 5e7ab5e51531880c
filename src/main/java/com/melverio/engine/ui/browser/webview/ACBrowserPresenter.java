/*
 * Presenter for an ACBrowserActivity web page screen. It reads the start URL and a per-entry
 * config from the launching Intent, then builds the title bar and the bottom tab bar from the
 * app's parsed JSON config. It also sets up slide-back, the web view with its scroll-to-bottom and
 * pull-to-refresh hooks, and the splash animation. The activity must call setContext first,
 * because it creates the bitmap cache and the listener list, and then call the init methods.
 * Page-finish and scroll events from EBrowserView come back here and are forwarded to
 * onRefreshWebViewListener, when one is set.
 */
package com.melverio.engine.ui.browser.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.melverio.engine.AcWeEngine;
import com.melverio.engine.R;
import com.melverio.engine.config.AppConfig;
import com.melverio.engine.config.AppJsonParse;
import com.melverio.engine.plugin.ACPluginBase;
import com.melverio.engine.plugin.CorEventListener;
import com.melverio.engine.plugin.CorScript;
import com.melverio.engine.plugin.PluginAc;
import com.melverio.engine.ui.base.BasePresenter;
import com.melverio.engine.ui.common.slideback.ActivityHelper;
import com.melverio.engine.ui.common.slideback.SlideBackHelper;
import com.melverio.engine.ui.common.slideback.SlideConfig;
import com.melverio.engine.ui.common.slideback.callbak.OnSlideListenerAdapter;
import com.melverio.engine.ui.common.slideback.widget.SlideBackLayout;
import com.melverio.engine.ui.common.tabbar.CustomTabEntity;
import com.melverio.engine.ui.common.tabbar.OnTabSelectListener;
import com.melverio.engine.ui.pullrefresh.OnRefreshWebViewListener;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ACBrowserPresenter extends BasePresenter<ACBrowserActivity> implements EBrowserView.OnEBrowserViewChangeListener {
    private static final String CONFIG_NAGIVATION = "navigateToConfig_";
    /**
     * Set to true by the first registerActivityForResult call that passes a non-null plugin; while
     * it is true, later registrations are ignored, and nothing in this class sets it back to
     * false.
     */
    boolean mCallbackRuning;
    /**
     * Keyed by the exact path string given to getImage; it holds only successfully decoded
     * bitmaps, so a path that failed to load is tried again on the next call.
     */
    Map<String, Bitmap> mBgBitmapCache;
    ACPluginBase mActivityCallback;
    /**
     * Filled by registerAppEventListener, which keeps out null entries and entries already
     * present.
     */
    List<CorEventListener> mEventListeners;
    EBrowserView mMainView;
    /**
     * Assigned only by initSlideBack, so slideBackFinish must not run before it.
     */
    SlideBackLayout mSlideBackLayout;
    private AppJsonParse appJsonParse;
    private AppConfig appConfig;
    /**
     * 此入口的配置
     */
    PluginAc.NavigateParam.ConfigBean configBean;
    /**
     * Receives reachBottom from the scroll hook and startPullDown from the refresh hook; both are
     * skipped while it is null.
     */
    public OnRefreshWebViewListener onRefreshWebViewListener;

    /**
     * Must run before registerAppEventListener or unRegisterAppEventListener, since those use the
     * list created here.
     */
    @Override
    protected void setContext(ACBrowserActivity context) {
        super.setContext(context);
        mBgBitmapCache = new Hashtable<String, Bitmap>();
        mEventListeners = new ArrayList<CorEventListener>();
    }

    /**
     * Returns the "url_key" extra when it is non-empty; otherwise it falls back to a built-in
     * default address, so callers always get a non-empty string.
     */
    public String getUrl() {
        String url = TextUtils.isEmpty(context.getIntent().getStringExtra("url_key")) ? "https://www.baidu.com" : context.getIntent().getStringExtra("url_key");
        if (url == null || TextUtils.isEmpty(url)) {
            return "http://www.default-site.example";
        }
        return url;
    }

    /**
     * 获取当前的配置
     */
    public PluginAc.NavigateParam.ConfigBean getConfigBean() {
        // Reads the same "config_key" extra that getConfigUrl reads as a String; null is returned
        // when the activity was started without it.
        return (PluginAc.NavigateParam.ConfigBean) context.getIntent().getSerializableExtra("config_key");
    }

    /**
     * 点击左侧返回
     */
    public void initOnBackPress() {
        // The left arrow simply finishes the activity; it is only made visible when a per-entry
        // config is present (see initTabbar).
        context.img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
    }

    public void showToolBar() {
        // An app name that is the literal text "null", or that is empty, hides the whole title
        // bar; otherwise the name is shown in black.
        if (AcWeEngine.getInstance().getAppName().equals("null") || TextUtils.isEmpty(AcWeEngine.getInstance().getAppName())) {
            context.lin_title.setVisibility(View.GONE);
        } else {
            context.lin_title.setVisibility(View.VISIBLE);
            context.toolbar_title.setText(AcWeEngine.getInstance().getAppName());
            context.toolbar_title.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Loads the app config, builds the tabs and their selection routing, then applies per-entry or
     * global window styling. In runner mode only the app id is needed to find the config;
     * otherwise both the id and the version are needed, and a missing one hides the tab bar and
     * stops.
     */
    public void initTabbar() {
        if (AcWeEngine.getInstance().isRunner()) {
            if (AcWeEngine.getInstance().getAppId() == null) {
                context.tabbar.setVisibility(View.GONE);
                return;
            }
            appJsonParse = new AppJsonParse(context, AcWeEngine.getInstance().getAppId());
        } else {
            if (AcWeEngine.getInstance().getAppId() == null || AcWeEngine.getInstance().getVersion() == null) {
                context.tabbar.setVisibility(View.GONE);
                return;
            }
            appJsonParse = new AppJsonParse(context, AcWeEngine.getInstance().getAppId(), AcWeEngine.getInstance().getVersion());
        }
        appConfig = appJsonParse.getAppConfig();

        // A missing config hides both the title bar and the web window; the early return below
        // then skips the tab setup and the tab listener entirely.
        if (appConfig == null) {
            context.lin_title.setVisibility(View.GONE);
            context.mWebWindow.setVisibility(View.GONE);
        } else {
            context.lin_title.setVisibility(View.VISIBLE);
            context.mWebWindow.setVisibility(View.VISIBLE);
        }
        final ArrayList<CustomTabEntity> list = new ArrayList<>();
        if (appConfig == null) {
            return;
        }

        if (appConfig.getConfig().getTabbar() != null && appConfig.getConfig().getTabbar().getList() != null) {
            // Each tab entry captures its own item and resolves its icons on demand, either as a
            // drawable resource looked up by name or as a file loaded by getTabIcon and scaled to
            // 55x55.
            for (int i = 0; i < appConfig.getConfig().getTabbar().getList().size(); i++) {
                final AppConfig.TabbarItem tabbarItem = appConfig.getConfig().getTabbar().getList().get(i);
                list.add(new CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        return tabbarItem.getText();
                    }

                    @Override
                    public int getTabSelectedIcon() {
                        return context.getResources().getIdentifier(tabbarItem.getSelecedIconPath(), "drawable", context.getPackageName());
                    }

                    @Override
                    public int getTabUnselectedIcon() {
                        return context.getResources().getIdentifier(tabbarItem.getIconPath(), "drawable", context.getPackageName());
                    }

                    @Override
                    public Bitmap getTabSelectedIconBitmap() {
                        return zoomImg(getTabIcon(tabbarItem.getSelecedIconPath()), 55, 55);
                    }

                    @Override
                    public Bitmap getTabUnselectedIconBitmap() {
                        return zoomImg(getTabIcon(tabbarItem.getIconPath()), 55, 55);
                    }

                });
            }
            // Color.parseColor throws IllegalArgumentException for malformed or null color
            // strings, so the tab bar colors in the config must be valid.
            int backgroudColor = Color.parseColor(appConfig.getConfig().getTabbar().getBackgroudColor());
            int textColor = Color.parseColor(appConfig.getConfig().getTabbar().getColor());
            int textSelectColor = Color.parseColor(appConfig.getConfig().getTabbar().getSelectedColor());
            context.tabbar.setBackgroundColor(backgroudColor);
            context.tabbar.setTextSelectColor(textSelectColor);
            context.tabbar.setTextUnselectColor(textColor);
            context.tabbar.setTabData(list);
            // Selects the tab whose page path equals the "switchButtom" extra; if several tabs
            // match, the last one wins, and if none match, the tab bar keeps its default tab.
            for (int i = 0; i < list.size(); i++) {
                //记录当前tabbar的tab
                if (appConfig.getConfig().getTabbar().getList().get(i).getPagePath().equals(context.getIntent().getStringExtra("switchButtom"))) {
                    context.tabbar.setCurrentTab(i);
                }
            }
        } else {
            context.tabbar.setVisibility(View.GONE);
        }
        context.tabbar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // In runner mode the prefix is the local widget index.html plus a hash, so the
                // page path becomes a hash route. Otherwise the base (the engine index URL, or
                // getUrl when that is empty) loses one trailing slash when it is longer than one
                // character, e.g. base "app/" with path "/home" gives "app/home". Paths containing
                // "http" are loaded as they are.
                String jumPath = appConfig.getConfig().getTabbar().getList().get(position).getPagePath();
                String base = TextUtils.isEmpty(AcWeEngine.getInstance().getIndexUrl()) ? getUrl() : AcWeEngine.getInstance().getIndexUrl();
                String append = AcWeEngine.getInstance().isRunner() ? "file:////storage/emulated/0/ac/runner/wgt/" + AcWeEngine.getInstance().getAppId() + "/index.html#" : (base.endsWith("/") && base.length() > 1) ?
                        base.substring(0, base.length() - 1) : base;
                String newurl = append + jumPath;
                if (jumPath.contains("http")) {
                    context.mWebWindow.getEBrowserView().loadUrl(jumPath);
                } else {
                    context.mWebWindow.getEBrowserView().loadUrl(newurl);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A per-entry config takes priority over the global window settings. It hides the tab bar
        // and the lin_back view, shows the back arrow, and applies its own title text, colors and
        // pull-down refresh flag.
        configBean = getConfigBean();
        if (configBean != null) {
            context.tabbar.setVisibility(View.GONE);
            context.lin_back.setVisibility(View.GONE);
            context.img_left.setVisibility(View.VISIBLE);
            if (configBean.getNavigationBarTextStyle() != null && !TextUtils.isEmpty(configBean.getNavigationBarTextStyle())) {
                context.toolbar_title.setTextColor(Color.parseColor(configBean.getNavigationBarTextStyle()));
            } else {
                context.toolbar_title.setTextColor(Color.parseColor("#000000"));
            }
            if (configBean.getNavigationBarTitleText() != null && !TextUtils.isEmpty(configBean.getNavigationBarTitleText())) {
                context.toolbar_title.setText(configBean.getNavigationBarTitleText());
            }
            if (configBean.getNavigationBarBackgroundColor() != null && !TextUtils.isEmpty(configBean.getNavigationBarBackgroundColor())) {
                context.lin_title.setBackgroundColor(Color.parseColor(configBean.getNavigationBarBackgroundColor()));
            }
            boolean refreshable = configBean.isPullDownRefresh();
            context.mWebWindow.setRefreshEnable(refreshable);
            // With no navigation style, the method returns here and leaves the title bar in the
            // visible state set earlier.
            if (configBean.getNavigationStyle() == null) {
                return;
            }
            // Only the exact value "custom" hides the title bar; any other value shows it.
            if (configBean.getNavigationStyle().equals("custom")) {
                context.lin_title.setVisibility(View.GONE);
            } else {
                context.lin_title.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a per-entry config, the global window block sets refresh, title text and
            // colors, and the tab bar is shown only when it has at least one tab.
            if (appConfig.getConfig().getWindow() != null) {
                context.mWebWindow.setRefreshEnable(appConfig.getConfig().getWindow().isPullDownRefresh());
                if (appConfig.getConfig().getWindow().getNavigationBarBackgroundColor() != null) {
                    context.lin_title.setBackgroundColor(Color.parseColor(appConfig.getConfig().getWindow().getNavigationBarBackgroundColor()));
                }
                Log.i("----refreshe_golbal--", "----refreshable_golbal--" + appConfig.getConfig().getWindow().isPullDownRefresh());
                context.toolbar_title.setTextColor(Color.parseColor(appConfig.getConfig().getWindow().getNavigationBarTextStyle()));
                context.toolbar_title.setText(appConfig.getConfig().getWindow().getNavigationBarTitleText());
            }
            if (appConfig.getConfig().getTabbar() != null && appConfig.getConfig().getTabbar().getList() != null && appConfig.getConfig().getTabbar().getList().size() > 0) {
                context.tabbar.setVisibility(View.VISIBLE);
            } else {
                context.tabbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 图标
     */
    public static Bitmap zoomImg(Bitmap bitmap, int w, int h) {
        if (null == bitmap) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 设置想要的大小
        int newWidth = w;
        int newHeight = h;

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Builds the widget base directory from the engine mode. Outside runner mode it is
     * ACEngine/AcMicroApp/<appId>_<version>/dist/ on external storage; in runner mode with an app
     * id it is ac/runner/wgt/<appId>/. It returns null when the resulting file does not exist.
     */
    public Bitmap getTabIcon(String iconPath) {
        String widget = "file:///android_asset/widget/";
        if (!AcWeEngine.getInstance().isRunner()) {
            widget = Environment.getExternalStorageDirectory() + File.separator + "ACEngine/AcMicroApp" + File.separator + getMicroAppDirFullName(AcWeEngine.getInstance().getAppId(), AcWeEngine.getInstance().getVersion()) + File.separator + "dist" + File.separator;
        } else {
            if (!TextUtils.isEmpty(AcWeEngine.getInstance().getAppId())) {
                widget = Environment.getExternalStorageDirectory() + File.separator + "ac/runner/wgt/" + AcWeEngine.getInstance().getAppId() + File.separator;
            }
        }

        iconPath = widget + iconPath;
        File file = new File(iconPath);
        Bitmap bitmap = null;
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(iconPath);
        }
        return bitmap;
    }

    /**
     * Joins id and version with an underscore, e.g. "app1" and "2" give "app1_2".
     */
    private static String getMicroAppDirFullName(String appId, String appVersion) {
        return appId + "_" + appVersion;
    }

    /**
     * Attaches a slide-back layout that is not limited to the screen edge (edgeOnly false), with
     * edge percent 0.1 and a slide-out threshold of half the width. The returned layout is kept
     * for slideBackFinish.
     */
    public void initSlideBack() {
        // 对 activity 进行滑动返回处理
        mSlideBackLayout = SlideBackHelper.attach(context, ActivityHelper.getInstance(), new SlideConfig.Builder()
                .rotateScreen(true)
                .edgeOnly(false)
                .lock(true)
                .edgePercent(0.1f)
                .slideOutPercent(0.5f)
                .create(), new OnSlideListenerAdapter() {
            @Override
            public void onSlide(@FloatRange(from = 0.0D, to = 1.0D) float percent) {
                super.onSlide(percent);
            }
        });
    }

    /**
     * Reads "config_key" as a String, while getConfigBean reads the same key as a Serializable
     * object.
     */
    public String getConfigUrl() {
        return context.getIntent().getStringExtra("config_key");
    }

    /**
     * 初始WebView
     */
    public void initWebView() {
        // System info is initialized before the browser view is initialized, and the view is
        // initialized before the first URL is loaded; the change listener is attached only after
        // loading has begun.
        ESystemInfo.getIntence().init(context);
        context.mWebWindow.getEBrowserView().init();
        context.mWebWindow.getEBrowserView().loadUrl(getUrl());
        context.mWebWindow.getEBrowserView().setEBrowserViewChangeListener(this);
        context.mWebWindow.setHeadBackgroundColor(R.color.white);
        context.mWebWindow.setHeadAnimation(context);
        context.mWebWindow.getEBrowserView().setOnCustomScroolChangeListener(new EBrowserView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Bottom check compares the scaled content height with the visible height plus
                // scroll offset and needs a difference below one pixel. For example, content 1000 at scale 1.5
                // gives 1500, and view height 800 plus scrollY 700 also gives 1500. It can fire on
                // every scroll event while at the bottom.
                if (context.mWebWindow.getEBrowserView().getContentHeight() * context.mWebWindow.getEBrowserView().getScale() -
                        (context.mWebWindow.getEBrowserView().getHeight() + context.mWebWindow.getEBrowserView().getScrollY()) < 1) {
                    //已经处于底端
                    if (onRefreshWebViewListener != null) {
                        onRefreshWebViewListener.reachBottom();
                    }
                }
            }

        });
        context.mWebWindow.getRefreshView().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh is handed to the page only when no JavaScript callback id is set.
                if ("0".equals(PluginAc.callbackOnPullDownId)) {
                    // no callback binded
                    if (onRefreshWebViewListener != null) {
                        onRefreshWebViewListener.startPullDown();
                    }
                } else {
                    // When a callback id is set, the spinner is closed right away and
                    // startPullDown is not called.
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    public void setOnRefreshWebViewListener(OnRefreshWebViewListener onRefreshWebViewListener) {
        this.onRefreshWebViewListener = onRefreshWebViewListener;
    }

    /**
     * 左滑返回销毁key
     */
    public void slideBackFinish() {
        // Depends on initSlideBack having set mSlideBackLayout, and pairs the finish with a
        // slide-out exit animation.
        mSlideBackLayout.isComingToFinish();
        context.overridePendingTransition(R.anim.anim_none, R.anim.anim_slide_out);
    }

    /**
     * Starts a new ACBrowserActivity without extras, so it opens the default URL from getUrl and
     * runs with no per-entry config.
     */
    public void jump() {
        Intent intent = new Intent(context, ACBrowserActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_none);
    }

    @Override
    public void onPageFinish() {
        // Runs the self-finish script in the page, ends any refresh in progress and reapplies the
        // status bar. The lin_back view is hidden after 2000 ms, posted on a Handler bound to the
        // calling thread's looper.
        context.mWebWindow.getEBrowserView().loadUrl(CorScript.F_COR_SCRIPT_SELF_FINISH);
        context.mWebWindow.setRefreshSuccess();
        context.initStatusBar();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.lin_back.setVisibility(View.GONE);
            }
        }, 2000);
    }


    /**
     * 获取 image
     */
    public Bitmap getImage(String path) {
        // Checks the cache first, then chooses the source by path prefix. Paths starting with
        // "widget/" are read from the APK assets, and every other non-empty path is opened as a
        // file.
        if (null == path) {
            return null;
        }

        if (null == mBgBitmapCache) {
            mBgBitmapCache = new Hashtable<String, Bitmap>();
        }
        Bitmap nBgImgBitmap = mBgBitmapCache.get(path);
        if (null != nBgImgBitmap) {
            return nBgImgBitmap;
        }

        InputStream is = null;

        try {
            if (path == null || path.length() == 0) {
                is = null;
            } else if (path.startsWith("/sdcard")) {
                File file = new File(path);
                is = new FileInputStream(file);
            } else if (path.startsWith("widget/")) {
                is = context.getAssets().open(path);
            } else if (path.startsWith("/data/data")) {
                File file = new File(path);
                is = new FileInputStream(file);
            } else {
                File file = new File(path);
                is = new FileInputStream(file);
            }

            if (null == is) {
                return null;
            }

            // The stream is closed and set to null here so the finally block does not close it a
            // second time.
            Bitmap background = BitmapFactory.decodeStream(is);
            is.close();
            is = null;

            // Hashtable rejects null values, so a stream that decodes to null throws here; the
            // catch below then returns null and nothing is cached.
            mBgBitmapCache.put(path, background);
            return background;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Duplicates are detected with contains, which uses equals, so a listener already present is
     * not added again.
     */
    public final void registerAppEventListener(CorEventListener listener) {
        if (null != listener && !mEventListeners.contains(listener)) {
            mEventListeners.add(listener);
        }
    }

    public final void unRegisterAppEventListener(CorEventListener listener) {
        if (null != listener) {
            mEventListeners.remove(listener);
        }
    }

    /**
     * Only the first non-null plugin is kept; a null argument leaves both the callback and the
     * flag unchanged.
     */
    public final void registerActivityForResult(ACPluginBase activityCallbackContext) {
        if (mCallbackRuning) {
            return;
        }
        if (activityCallbackContext != null) {
            mActivityCallback = activityCallbackContext;
            mCallbackRuning = true;
        }
    }

    /**
     * The icon and the name are applied only when they are non-empty. The three images must be
     * animation-list drawables, since each one is cast to AnimationDrawable and started at once.
     */
    public void initAnimation() {
        if (!TextUtils.isEmpty(AcWeEngine.getInstance().getAppIcon())) {
            Glide.with(context).load(AcWeEngine.getInstance().getAppIcon()).into(context.img_title);
        }
        if (!TextUtils.isEmpty(AcWeEngine.getInstance().getAppName())) {
            context.tv_title.setText(AcWeEngine.getInstance().getAppName());
        }
        context.img_anim_first.setImageResource(R.drawable.anim_first);
        AnimationDrawable ani = (AnimationDrawable) context.img_anim_first.getDrawable();
        ani.start();
        context.img_anim_second.setImageResource(R.drawable.anim_second);
        AnimationDrawable ani2 = (AnimationDrawable) context.img_anim_second.getDrawable();
        ani2.start();
        context.img_anim_third.setImageResource(R.drawable.anim_three);
        AnimationDrawable ani3 = (AnimationDrawable) context.img_anim_third.getDrawable();
        ani3.start();
    }

    public final void exitApp(final boolean isUnWindowByUser) {
    }

}
