/*
 * Wraps a WebView for one micro-app page. init turns on script, file and DOM-storage support,
 * reports finished page loads to the change listener and exposes a JsBridge under
 * CorScript.JS_BRIDGE_NAME. Plugins are stored by name through registerPlugin. When the page calls
 * exec, the bridge looks the plugin up, turns the JSON argument array into strings and runs the
 * named method on the main thread by reflection. Scroll changes are forwarded to the scroll
 * listener, and init has to run before a page loads because the constructors set nothing up.
 */
package com.melverio.engine.ui.browser.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melverio.engine.plugin.ACPluginBase;
import com.melverio.engine.plugin.CorScript;
import com.melverio.engine.plugin.CorWeEngineAPI;

import org.json.JSONArray;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The web view of one micro-app page. Its script reaches the page's plugins through the bridge object
 * {@link CorScript#JS_BRIDGE_NAME}; it tells its listener when the page has loaded and its scroll listener when it
 * scrolls.
 */
public class EBrowserView extends WebView {

    public interface OnEBrowserViewChangeListener {
        void onPageFinish();
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Plugins by name; registering a name again replaces its earlier plugin.
     */
    private final Map<String, ACPluginBase> plugins = new HashMap<String, ACPluginBase>();
    private OnEBrowserViewChangeListener changeListener;
    private ScrollInterface scrollInterface;
    private long animitionDuration;

    public EBrowserView(Context context) {
        super(context);
    }

    public EBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * None of this runs from the constructors, so a view that was never given init has no
     * scripting and no bridge.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener is optional; with none set, load completion is ignored.
                if (changeListener != null) {
                    changeListener.onPageFinish();
                }
            }
        });
        addJavascriptInterface(new JsBridge(), CorScript.JS_BRIDGE_NAME);
    }

    /** The plugin that answers the page's calls to {@code name} (e.g. "acNative"). */
    public void registerPlugin(String name, ACPluginBase plugin) {
        plugins.put(name, plugin);
    }

    public void setEBrowserViewChangeListener(OnEBrowserViewChangeListener listener) {
        changeListener = listener;
    }

    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    /** How long a scroll asked for by the page should take. */
    public void setAnimitionDuration(long duration) {
        animitionDuration = duration;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the view's own scroll handling is done before the listener hears of
        // it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    /** What the page's script calls: the plugin's @CorWeEngineAPI method runs on the main thread with the arguments. */
    public class JsBridge {
        @JavascriptInterface
        public void exec(final String pluginName, final String method, String argsJson) {
            final ACPluginBase plugin = plugins.get(pluginName);
            // Unknown plugin names are logged and dropped; the page gets nothing back.
            if (plugin == null) {
                Log.w("EBrowserView", "no plugin " + pluginName);
                return;
            }
            final String[] args;
            try {
                // A null argument string counts as an empty array. Each element becomes its string
                // form, e.g. ["a",1,{"k":2}] gives "a", "1" and {"k":2}. Text that is not a JSON
                // array ends the call in the catch below.
                JSONArray array = new JSONArray(argsJson == null ? "[]" : argsJson);
                args = new String[array.length()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = array.get(i).toString();
                }
            } catch (Exception e) {
                Log.w("EBrowserView", "bad arguments for " + method, e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getMethod finds only a public method taking exactly one String[], and a
                        // method without @CorWeEngineAPI is skipped silently. The cast to Object
                        // makes the array the single argument instead of spreading it as varargs.
                        Method m = plugin.getClass().getMethod(method, String[].class);
                        if (m.isAnnotationPresent(CorWeEngineAPI.class)) {
                            m.invoke(plugin, (Object) args);
                        }
                    } catch (NoSuchMethodException e) {
                        Log.w("EBrowserView", pluginName + " has no " + method);
                    } catch (Exception e) {
                        Log.e("EBrowserView", pluginName + "." + method, e);
                    }
                }
            });
        }
    }
}
