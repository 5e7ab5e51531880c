package com.pelnetro.common.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnetro.common.activity.CommonActivity;

/** An article or agreement page: loads the given address (or the article of the given id) in a web view. */
public class ArticleDetailActivity extends CommonActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_SHOW_TITLE = "showTitle";

    public static void startAction(Activity activity, String id, boolean showTitle, String url) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_SHOW_TITLE, showTitle);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        String id = getIntent().getStringExtra(KEY_ID);
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(id)) {
            url = com.pelnetro.common.config.CommonConfig.getUrl("/tongplatform/common/article/v1/articles/" + id);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return webView;
    }
}
