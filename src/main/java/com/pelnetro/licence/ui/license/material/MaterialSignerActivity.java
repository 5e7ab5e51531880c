/*
 * Hosts a WebView that loads a material e-signing page and lets that page call back into the app.
 * The static starters pack the page address, title and optional type and material fields into the
 * launching Intent. initView reads them, builds the final address from the current user and loads
 * it. onCreate configures the WebView and registers two JsObject bridges, "receive" and "tosign";
 * the second forwards sign requests to the presenter and shows or hides the title bar. The title
 * bar follows the page title through a WebChromeClient, and an EventBus "close_view" event
 * finishes the screen.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.web.JsObject;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 材料电子签章
 */
@SetEventBus
public class MaterialSignerActivity extends BaseActivity<MaterialSignerPresenter> {
    @BindView(R.id.webView)
    WebView mHyWebView;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * The address actually loaded, after initView has appended query parameters; the refresh
     * button loads it again. It starts empty and becomes null if the Intent has no "docSignUrl"
     * extra.
     */
    private String signerUrl = "";

    /**
     * Page scripts see receiveBridge as "receive" and signBridge as "tosign"; both wrap this
     * WebView and activity.
     */
    private JsObject receiveBridge, signBridge;
    private String pageTitle = "";

    /**
     * Without a "type" extra, initView loads the given address with no user parameters added.
     */
    public static void start(Context context, String docSignerUrl, String title) {
        Intent intent = new Intent(context, MaterialSignerActivity.class);
        intent.putExtra("docSignUrl", docSignerUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    /**
     * 根据类型t启动签章页面
     */
    public static void startWithType(Context context, String docSignerUrl, String title, String type) {
        // A type of "0" or "1" picks how initView extends the address; any other value leaves the
        // address as given.
        Intent intent = new Intent(context, MaterialSignerActivity.class);
        intent.putExtra("docSignUrl", docSignerUrl);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 签章界面
     */
    public static void startWithParams(Context context, String docSignerUrl, String title, String type, String signModel, String materialId, int materialType, String catalogId) {
        // Carries every extra the "1" branch of initView reads; materialType goes as an int, the
        // rest as strings.
        Intent intent = new Intent(context, MaterialSignerActivity.class);
        intent.putExtra("docSignUrl", docSignerUrl);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("signModel", signModel);
        intent.putExtra("materialId", materialId);
        intent.putExtra("materialType", materialType);
        intent.putExtra("catalogId", catalogId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings webSettings = mHyWebView.getSettings();
        // Scripts, DOM storage and script-opened windows are enabled because the page talks to the
        // app through the JavaScript interfaces added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);// 支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放。
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕
        webSettings.setDisplayZoomControls(false);
        // With LOAD_NO_CACHE, every load and refresh fetches the page from the network instead of
        // the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        // The test is strictly greater than 21, so mixed-content mode is set only from API 22 up.
        if (Build.VERSION.SDK_INT > 21) {//l为API21
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//设置 https 中加载 http 图片
        }
        receiveBridge = new JsObject(mHyWebView, this);
        mHyWebView.addJavascriptInterface(receiveBridge, "receive");

        // The third argument is the callback that passes the page's sign request, with its
        // address, to requestSign and on to the presenter.
        signBridge = new JsObject(mHyWebView, this, this::requestSign);
        mHyWebView.setWebChromeClient(new TitleChromeClient());
        mHyWebView.addJavascriptInterface(signBridge, "tosign");

        // Both head callbacks post to the UI thread because WebView runs JavaScript interface
        // calls off the main thread, and views may only be touched on the main thread.
        signBridge.setHeadOperator(new JsObject.IHeadOperator() {
            @Override
            public void showHead() {
                runOnUiThread(MaterialSignerActivity.this::showTitleBar);
            }

            @Override
            public void closeHead() {
                runOnUiThread(MaterialSignerActivity.this::hideTitleBar);
            }
        });

        // initView also registers reloadSignerUrl on this same right button.
        mTitleBar.setRightText("刷新").setRightBtnOnClickListen(this::reloadPage);
    }

    private void requestSign(String docSignerUrl) {
        presenter.onMaterialSigned(docSignerUrl);
    }

    /**
     * reload() fetches whatever page is current, which after in-page navigation can differ from
     * signerUrl.
     */
    private void reloadPage() {
        mHyWebView.reload();
        ToastUtil.showToast("刷新中");
    }

    private void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    private void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * 让签章界面能够关闭自己
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(EventEntity<Object> event) {
        // Only the "close_view" code finishes the screen, and event.code must be non-null here.
        if (event.code.equals("close_view")) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Nothing is loaded when "docSignUrl" is missing or empty, but the title extra is still
        // applied.
        Intent intent = getIntent();
        if (intent != null) {
            signerUrl = intent.getStringExtra("docSignUrl");
            if (!TextUtils.isEmpty(signerUrl)) {
                String type = intent.getStringExtra("type");
                // For type "0", a base address X becomes X?biz_id=<fresh random
                // UUID>&signer_code=<user's
                // tosignId>&finish_callback_type=native&ui=pelnetro&hw_setdef=1.
                if ("0".equals(type)) {
                    signerUrl = signerUrl + "?biz_id=" + UUID.randomUUID() + "&signer_code=" + presenter.getCurrentUser().tosignId + "&finish_callback_type=native&ui=pelnetro&hw_setdef=1";
                } else if ("1".equals(type)) {
                    User currentUser = presenter.getCurrentUser();
                    // For type "1", parameters are added only for a user with a non-empty userId
                    // and token; otherwise the bare address is loaded.
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.userId) && !TextUtils.isEmpty(currentUser.token)) {
                        String signModel = getIntent().getStringExtra("signModel");
                        String materialId = getIntent().getStringExtra("materialId");
                        String catalogId = getIntent().getStringExtra("catalogId");
                        // materialType defaults to 1 when the extra is absent.
                        int materialType = getIntent().getIntExtra("materialType", 1);
                        // When both are empty, signerUrl keeps the bare address and is loaded
                        // unchanged.
                        if (TextUtils.isEmpty(signModel) && TextUtils.isEmpty(materialId)) {
                            // 模板id、材料ID 2个值必须传一个
                        } else {
                            String splicingArgument1 = "&materialType=" + materialType;
                            String splicingArgument2 = "&catalogId=" + catalogId;

                            // Java string concatenation writes a null signModel, materialId or
                            // catalogId into the address as the text "null".
                            signerUrl = signerUrl + "?userId=" + currentUser.userId + "&token=" + currentUser.token + "&signModel=" + signModel + "&finish_callback_type=android"
                                    + "&materialId=" + materialId + "&interfaceType=1" + "&packageName=" + DzzzApplication.getComponent().application().getPackageName() + "&componentType=sdk" + "&coordinate=1" + "&pageFrom=0"
                                    + splicingArgument1 + splicingArgument2;
                        }
                    }
                }
                // 只记录原始地址，避免把用户 token 写进日志
                LogUtils2.logInfo("webview url = " + intent.getStringExtra("docSignUrl"));
                // loadUrl appends "&componentType=sdk" to whatever address was built above.
                loadUrl(signerUrl);
            }

            // The Intent title is shown until the page reports its own title through
            // TitleChromeClient.
            pageTitle = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(pageTitle)) {
                setPageTitle(pageTitle);
            }
        }
        mTitleBar.setRightText("刷新");
        mTitleBar.setRightBtnOnClickListen(this::reloadSignerUrl);
    }

    /**
     * Loads signerUrl again rather than the current page, so any in-page navigation is dropped.
     */
    private void reloadSignerUrl() {
        if (!TextUtils.isEmpty(signerUrl)) {
            loadUrl(signerUrl);
        }
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialSignerActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    /**
     * A null url is ignored. Any other url has "&componentType=sdk" appended with an ampersand,
     * whatever the address already contains.
     */
    public void loadUrl(String url) {
        if (url != null) {
            mHyWebView.loadUrl(url + "&componentType=sdk");
        }
    }

    private void refreshPageTitle() {
        // Uses the title of the current back/forward history entry; getCurrentItem() returns null
        // when the history is empty.
        WebHistoryItem his = mHyWebView.copyBackForwardList().getCurrentItem();
        if (his != null) {
            setPageTitle(his.getTitle());
        }
    }

    /**
     * Empty titles are skipped, so the bar keeps its previous text.
     */
    public void setPageTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * On each reported title, first applies the history entry's title, then the reported title,
     * which replaces it when non-empty.
     */
    private class TitleChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils2.logError("2标题：" + title);
            refreshPageTitle();
            if (!TextUtils.isEmpty(title)) {
                setPageTitle(title);
            }
        }
    }
}
