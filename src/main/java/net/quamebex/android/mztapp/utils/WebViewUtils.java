/*
 * Enables JavaScript and DOM storage, fits pages to the view width, and picks the cache mode:
 * cache true uses LOAD_DEFAULT, while false uses LOAD_NO_CACHE so every load goes to the network.
 */
package net.quamebex.android.mztapp.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 通用设置
 */
public class WebViewUtils {

    public static void initWebViewSetting(WebView webView, boolean cache) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }
}
