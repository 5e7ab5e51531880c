package com.pelnetro.common.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnetro.common.activity.CommonActivity;

/** An article, agreement or message page: loads the given address (made for the given id, or the article of that id) in a web view. */
public class ArticleDetailActivity extends CommonActivity {

    private static final String KEY_URL = "KEY_URL";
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
        if (!TextUtils.isEmpty(url) && url.contains("%1$s")) {
            // an address made for an id, e.g. a message's page
            url = String.format(url, id);
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(id)) {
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
