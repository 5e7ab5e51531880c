/*
 * Shows a page through a SonicEngine session, or by plain loadUrl when the engine returns none.
 * The WebViewClient set in init hands page-finish events and every resource request to the current
 * session's client, so replacing sonicSession changes where requests go. loadSession runs on the
 * main looper: it rebuilds the config with setupOfflineFallback, destroys the previous session,
 * then binds a new WebSessionClient or loads the URL directly. With no network, that config makes
 * the session read a bundled HTML asset through AssetSessionStream.
 */
package com.pelnetro.licence.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.util.NetUtil;
import com.pelnetro.licence.web.SonicSession;
import com.pelnetro.licence.web.EngineConfig;
import com.pelnetro.licence.web.SonicSessionConnection;
import com.pelnetro.licence.web.SonicSessionConnectionInterceptor;
import com.pelnetro.licence.web.SessionConfig;
import com.pelnetro.licence.web.SonicEngine;
import com.pelnetro.licence.web.SessionInterceptor;
import com.pelnetro.licence.web.base.SonicRuntimeImpl;
import com.pelnetro.licence.web.base.WebSessionClient;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView that loads a page through a SonicEngine session when one can be created, and through a
 * plain loadUrl otherwise. The engine is created by whichever of init or preloadSession runs
 * first.
 */
public class HyWebView extends WebView {
    private WebSettings settings;
    /**
     * Set in init and set to null by destroy; loadSession, reloadPage and prepare post through it,
     * so they need init to have run and destroy not yet.
     */
    private Handler mainHandler = null;
    /**
     * The session for the current page, or null before loadSession or when the engine gave none;
     * the WebViewClient reads it on each callback, so requests always go to the latest session.
     */
    private SonicSession sonicSession;
    private WebSessionClient sessionClient = null;
    /**
     * A fresh builder is set by setupOfflineFallback for each loadSession, and build() is called
     * on it.
     */
    private SessionConfig.Builder sessionConfig = new SessionConfig.Builder();

    public HyWebView(Context context) {
        super(context);
        init(context);

    }

    public HyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public HyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public void init(Context context) {
        // Checked first so the engine is created once and then shared by every HyWebView and by
        // preloadSession.
        if (!SonicEngine.isInitialized()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(Dzzz.getmApplication()), new EngineConfig.Builder().build());
        }

        this.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (sonicSession != null) {
                    // The client's result is cast to WebResourceResponse; a null from it, or no
                    // session at all, lets the WebView load the resource itself.
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        });
        settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Posting to the main looper lets callers on any thread start loads while the WebView and
        // the session fields are changed only on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // On API 11 to 17 the platform exposes these three script interfaces by default, so they
        // are removed from this WebView.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }

    }

    /**
     * hide webview vertical scrollbar
     */
    public void hideVerticalScrollBar() {
        this.setVerticalScrollBarEnabled(false);
    }


    public void prepare(final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Loads the url through a session when one can be created, otherwise loads it directly.
     */
    public void loadSession(final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setupOfflineFallback();
                // The old session is destroyed before a new one is created so the WebViewClient
                // never routes requests to it afterwards.
                if (sonicSession != null) {
                    sonicSession.destroy();
                    sonicSession = null;
                }
                sessionClient = null;
                // createSession may return null; then sessionClient stays null and the branch
                // below loads the URL directly instead.
                sonicSession = SonicEngine.getInstance().createSession(url, sessionConfig.build());
                if (sonicSession != null) {
                    sessionClient = new WebSessionClient();
                    sonicSession.bindClient(sessionClient);
                }
                if (null != sessionClient) {
                    sessionClient.bindWebView(HyWebView.this);
                    sessionClient.clientReady();
                } else {
                    HyWebView.this.loadUrl(url);
                }
            }
        });
    }

    private void reloadPage() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HyWebView.this.reload();
            }
        });
    }

    @Override
    public void destroy() {
        // Off the main thread this returns at once, so nothing is released and super.destroy is
        // not called.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        loadUrl("about:blank");
        stopLoading();
        if (getHandler() != null)
            getHandler().removeCallbacksAndMessages(null);
        removeAllViews();
        // The view leaves its parent before super.destroy because a WebView should be removed from
        // the view hierarchy before it is destroyed.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
            parent.removeView(this);
        setWebChromeClient(null);
        setWebViewClient(null);
        setTag(null);
        clearHistory();
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        super.destroy();
    }

    /**
     * Builds a config that serves a bundled asset page when there is no network.
     */
    public void setupOfflineFallback() {
        // The interceptor and asset connection factory are set up only for NET_NO. Any other state
        // keeps a default builder.
        sessionConfig = new SessionConfig.Builder();
        NetUtil.NetState state = NetUtil.getNetState();
        if (state == NetUtil.NetState.NET_NO) {// 只要网络正常 就没有fallback
            SessionConfig.Builder sessionConfigBuilder = sessionConfig;
            sessionConfigBuilder.setInterceptor(new SessionInterceptor(null) {

                @Override
                public String intercept(SonicSession session) {
                    return null;
                }
            });
            // Each connection the session opens is an AssetSessionStream over this view's context,
            // so the page is read from the app's assets rather than the network.
            sessionConfigBuilder.setConnectionFactory(new SonicSessionConnectionInterceptor() {

                @Override
                public SonicSessionConnection create(SonicSession session, Intent intent) {
                    return new AssetSessionStream(HyWebView.this.getContext(), session, intent);
                }
            });
        }
    }

    /**
     * Connection that reads one fixed HTML asset and reports it as a 200 response with no headers.
     * The context is held weakly so a pending connection does not keep the view's context alive.
     */
    private static class AssetSessionStream extends SonicSessionConnection {
        private final WeakReference<Context> contextRef;

        public AssetSessionStream(Context context, SonicSession session, Intent intent) {
            super(session, intent);
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected int connect() {
            // Stays -1 when the context has been collected or opening the asset throws; becomes 0
            // once responseStream holds the asset.
            int returnCode = -1;
            Context contextObj = contextRef.get();
            if (contextObj != null) {
                try {
                    InputStream in = null;
                    in = contextObj.getAssets().open("sonic-demo-index.html");
                    responseStream = new BufferedInputStream(in);
                    returnCode = 0;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }

            return returnCode;
        }

        @Override
        protected BufferedInputStream getResponseStream() {
            return responseStream;
        }

        @Override
        public void disconnect() {
            if (null != responseStream) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            // An empty map here and an empty string from getHeader mean no headers are reported;
            // getResponseCode gives 200 whatever connect returned.
            return new HashMap<>(0);
        }

        @Override
        public String getHeader(String s) {
            return "";
        }

        @Override
        public int getResponseCode() {
            return 200;
        }
    }


    /**
     * Asks the engine to pre-create a session for url with a default config, without the offline
     * asset fallback that loadSession may add. It creates the engine itself if no HyWebView has
     * done so yet.
     */
    public static void preloadSession(String url) {

        if (!SonicEngine.isInitialized()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(Dzzz.getmApplication()), new EngineConfig.Builder().build());
        }

        SessionConfig sessionConfig = new SessionConfig.Builder().build();

        SonicEngine.getInstance().preCreateSession(url, sessionConfig);
    }

    @Override
    public void onResume() {
        // super.onResume is called only on API 11 and up; resumeTimers runs on every version and,
        // like pauseTimers in onPause, acts on all WebViews in the process, not just this one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            super.onResume();
        }
        resumeTimers();
    }

    @Override
    public void onPause() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            super.onPause();
        }
        pauseTimers();
    }
}
