package com.pelnetro.licence.web.base;

import android.webkit.WebView;

import com.pelnetro.licence.web.SonicSession;

/**
 * The web view's side of a page session: the session loads through it, the view reports back through it.
 */
public class WebSessionClient {

    private WebView webView;
    private SonicSession session;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    /** The view is ready: the session loads its page now. */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void loadDataWithBaseUrl(String baseUrl, String html) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", baseUrl);
        }
    }

    public void pageFinish(String url) {
    }

    /** What the session answers for a resource the page asks for; null lets the view fetch it. */
    public Object requestResource(String url) {
        return session == null ? null : session.onClientRequestResource(url);
    }
}
