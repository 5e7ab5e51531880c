package com.melverio.engine.plugin;

import android.os.Handler;
import android.os.Looper;

import com.melverio.engine.ui.browser.webview.ACBrowserActivity;
import com.melverio.engine.ui.browser.webview.EBrowserView;

import org.json.JSONObject;

/**
 * Base of the engine's plugins: a plugin belongs to one page (its activity and web view) and answers the page's
 * script by running a script in that web view.
 */
public abstract class ACPluginBase {

    protected ACBrowserActivity mBrwContext;
    protected EBrowserView mBrwView;

    public ACPluginBase(ACBrowserActivity context, EBrowserView inEBrowserView) {
        mBrwContext = context;
        mBrwView = inEBrowserView;
    }

    /** Releases what the plugin holds when its page goes; true when something was released. */
    protected abstract boolean clean();

    /** The page was refreshed. */
    public void onRefresh() {
    }

    /** Calls the page function {@code function(opId, dataType, data)}. */
    public void jsCallback(String function, int opId, int dataType, int data) {
        runScript(function + "(" + opId + "," + dataType + "," + data + ");");
    }

    /** Answers the page's callback id; hasNext tells that more answers to the same id follow. */
    public void callbackToJs(int callbackId, boolean hasNext, int errorCode, String data) {
        runScript(CorScript.F_COR_SCRIPT_CALLBACK + "(" + callbackId + "," + hasNext + "," + errorCode + "," + JSONObject.quote(data) + ");");
    }

    public void errorCallback(int opId, int errorCode, String msg) {
        runScript(CorScript.F_COR_SCRIPT_ERROR + "(" + opId + "," + errorCode + "," + JSONObject.quote(msg) + ");");
    }

    private void runScript(final String script) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mBrwView.loadUrl("javascript:" + script);
            }
        });
    }
}
