/*
 * Hosts a web page full screen. It reads the title, URL and share flag from the intent and loads
 * the URL. WebViewClient errors set a flag, and onPageFinished uses that flag to switch
 * ContentLayout between content and error states and to reveal the share icon. Back and close
 * first call the page's mztBackMethod and fall back to native navigation only when the page
 * returns nothing. onDestroy detaches and destroys the WebView.
 */
package net.quamebex.android.mztapp.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import mzt.com.elvishew.xlog.XLog;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.mylayout.ContentLayout;
import net.quamebex.android.mztapp.utils.ImmersionUtils;
import net.quamebex.android.mztapp.utils.SoftInputUtils;
import net.quamebex.android.mztapp.utils.WebViewUtils;

public class MZTCordovaWebViewActivity extends Activity {
    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String WEBVIEW_SHARE = "webview_share";
    public static final String WEBVIEW_URL = "webview_url";
    public static final String WEBVIEW_HIDE_BACK = "webview_hide_back";
    ImageView ivBack;
    ImageView ivClose;
    ProgressBar progress;
    TextView tvTitle;
    ImageView ivTransmit;
    ContentLayout contentLayout;
    WebView systemWebView;
    /**
     * Kept as-is when the intent carries no URL.
     */
    private String url = "";
    private String webTitle = "";
    private String webContent = "";
    private boolean canShare = false;

    /**
     * Starts true and is reset before each manual refresh; an error callback clears it until the
     * next refresh.
     */
    private boolean isLoadSuccess = true;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionUtils.initImmersionForH5(this);
        setContentView(R.layout.mzt_activity_debug_h5);
        initData();
        initView();
    }

    private void initData() {
        webTitle = getIntent().getStringExtra(WEBVIEW_TITLE);
        String resultUrl = getIntent().getStringExtra(WEBVIEW_URL);
        url = TextUtils.isEmpty(resultUrl) ? url : resultUrl;
        canShare = getIntent().getBooleanExtra(WEBVIEW_SHARE, false);
        // This one page always gets sharing, with fixed share text, whatever the intent says.
        if (url.equals("https://mztapp.fujian.gov.cn:8190/mztAppWeb/app/fund/loan_fore.jsp")) {
            canShare = true;
            webContent = "想知道你能贷多少吗？快点击试试吧！";
        }
    }


    @SuppressLint("ResourceType")
    @TargetApi(21)
    private void initView() {
        systemWebView = findViewById(R.id.webView);
        // The clients are installed before WebViewUtils applies its settings.
        initWebviewSetting();
        WebViewUtils.initWebViewSetting(systemWebView, false);
        progress = findViewById(R.id.progress);
        tvTitle = findViewById(R.id.toolbar_title);
        ivBack = findViewById(R.id.toolbar_back);
        ivClose = findViewById(R.id.toolbar_close);
        ivTransmit = findViewById(R.id.ivTransmit);
        contentLayout = findViewById(R.id.contentLayout);
        contentLayout.setOnRefreshListener(new ContentLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the error flag before reloading, so a successful retry returns to
                // the content state.
                isLoadSuccess = true;
                systemWebView.reload();
            }
        });
        systemWebView.loadUrl(url);
        // Back steps through history when possible, and close always leaves; both first give the
        // page a chance via canBack.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canBack(systemWebView.canGoBack());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canBack(false);
            }
        });
    }

    private void initWebviewSetting() {
        systemWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadSuccess = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    if (!TextUtils.isEmpty(getWebTitle(view.getTitle()))) {
                        webTitle = view.getTitle();
                    }
                    // Share text falls back to the title only while it is still empty, so the
                    // first finished page fixes it.
                    if (TextUtils.isEmpty(webContent)) {
                        webContent = webTitle;
                    }
                    if (isLoadSuccess && canShare) {
                        ivTransmit.setVisibility(View.VISIBLE);
                    }
                    if (isLoadSuccess) {
                        // Status 0 after a clean load and 1 after an error.
                        contentLayout.setContentStatus(0);
                    } else {
                        contentLayout.setContentStatus(1);
                    }
                    tvTitle.setText(webTitle);
                    progress.setProgress(100);
                    progress.setVisibility(View.GONE);
                } catch (Exception e) {
                    XLog.e(e.toString());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // The progress bar is shown for every page except about:blank.
                    if (!url.equals("about:blank")) {
                        progress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    XLog.e(e.toString());
                }
            }
        });
        systemWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    progress.setProgress(newProgress);
                } catch (Exception e) {
                    XLog.e(e.toString());
                }
            }
        });
    }

    /**
     * 标题为网址时返回空
     */
    private String getWebTitle(String webTitle) {
        if (webTitle.startsWith("http://") || webTitle.startsWith("https://") || webTitle.startsWith("www.")) {
            return "";
        }
        return webTitle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {//接管返回键
            canBack(systemWebView.canGoBack());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void canBack(final boolean canBack) {
        // Native navigation runs only when the script yields "null", meaning the page returned no
        // value; any other value means the page handled back itself. canBack is captured when the
        // press happens.
        systemWebView.evaluateJavascript("javascript:mztBackMethod()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if ("null".equals(s)) {//页面没有处理返回时由原生返回
                    if (canBack) {
                        systemWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        SoftInputUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionUtils.destroyImmersion(this);
        if (systemWebView != null) {
            try {
                // Detach first, then stop, disable scripts and clear; destroy comes last because
                // the WebView must not be used afterwards.
                ViewParent parent = systemWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(systemWebView);
                }

                systemWebView.stopLoading();

                systemWebView.getSettings().setJavaScriptEnabled(false);
                systemWebView.clearHistory();
                systemWebView.clearView();
                systemWebView.removeAllViews();

                systemWebView.destroy();
            } catch (Exception e) {
                XLog.e(e.toString());
            }
        }
    }

    /**
     * Holders for file-chooser callbacks, one for single-URI and one for Uri[] results, matching
     * the two request codes below.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private static final int FILE_CHOOSER_RESULT_CODE = 10001;
    private static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 10002;
}
