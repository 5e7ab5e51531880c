/*
 * Builds the screen for one micro-app page. onCreate binds the layout's views into public fields
 * and registers the activity with CacheActivity. It then hands setup to an ACBrowserPresenter,
 * which receives this activity through setContext. The presenter's init calls run in a fixed
 * order. The PluginAc bridge plugin is registered on the page's web view just before the presenter
 * sets up that web view, and onDestroy undoes the CacheActivity registration.
 */
package com.melverio.engine.ui.browser.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.melverio.engine.CacheActivity;
import com.melverio.engine.R;
import com.melverio.engine.plugin.PluginAc;
import com.melverio.engine.ui.common.tabbar.CommonTabLayout;

/**
 * One page of a micro-app: title bar, the page's web view (extra "url_key") and the micro-app's tab bar; a page
 * opened with its own settings (extra "config_key") has a back button instead of the tab bar. The page's script
 * reaches PluginAc as "acNative".
 */
public class ACBrowserActivity extends AppCompatActivity {

    public ACBrowserPresenter mPresenter;
    public EBrowserWindow mWebWindow;
    public LinearLayout lin_title;
    public ImageView img_left;
    public TextView toolbar_title;
    public CommonTabLayout tabbar;
    public View lin_back;
    public ImageView img_title;
    public TextView tv_title;
    public ImageView img_anim_first;
    public ImageView img_anim_second;
    public ImageView img_anim_third;

    /**
     * The fields stay null until these lookups run, so every lookup comes before the first
     * presenter call below.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_browser);
        mWebWindow = findViewById(R.id.web_window);
        lin_title = findViewById(R.id.lin_title);
        img_left = findViewById(R.id.img_left);
        toolbar_title = findViewById(R.id.toolbar_title);
        tabbar = findViewById(R.id.tabbar);
        lin_back = findViewById(R.id.lin_back);
        img_title = findViewById(R.id.img_title);
        tv_title = findViewById(R.id.tv_title);
        img_anim_first = findViewById(R.id.img_anim_first);
        img_anim_second = findViewById(R.id.img_anim_second);
        img_anim_third = findViewById(R.id.img_anim_third);
        CacheActivity.addActivity(this);

        mPresenter = new ACBrowserPresenter();
        mPresenter.setContext(this);
        mPresenter.initAnimation();
        mPresenter.showToolBar();
        mPresenter.initTabbar();
        mPresenter.initOnBackPress();
        mPresenter.initSlideBack();
        // The plugin goes into the web view's plugin map under PluginAc.tag before initWebView, so
        // it is already registered when the presenter prepares the page.
        mWebWindow.getEBrowserView().registerPlugin(PluginAc.tag, new PluginAc(this, mWebWindow.getEBrowserView()));
        mPresenter.initWebView();
    }

    /**
     * Switches the status bar to dark foreground text through ImmersionBar.
     */
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Removes the activity from CacheActivity before the framework teardown, pairing the
     * addActivity call in onCreate.
     */
    @Override
    protected void onDestroy() {
        CacheActivity.removeActivity(this);
        super.onDestroy();
    }
}
