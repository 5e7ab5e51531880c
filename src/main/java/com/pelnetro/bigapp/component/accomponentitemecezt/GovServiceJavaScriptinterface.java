/*
 * Exposes LWonlineForm to page JavaScript. It parses the form payload, waits for the license SDK
 * to be ready through MyLicencesFragment.DzzzLicenseInit, and then asks Dzzz.createMaterial to
 * build a material. When a WebView was supplied, the SDK result is passed back to the page by
 * calling its onLWonlineformFinish function on the UI thread. A failure from either the
 * initialization or the SDK call produces nothing on the page.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.UserCardInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.MyLicencesFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;

public class GovServiceJavaScriptinterface {
    private Activity mActivity;
    private WebView mWebView;

    public GovServiceJavaScriptinterface(CommonActivity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    @JavascriptInterface
    public void LWonlineForm(String formData) {
        JsonObject jsonObject = GsonUtil.objectToJSON(formData);
        // JsonObject.get returns null for an absent key, so a payload without catalogId throws
        // NullPointerException here, before any SDK work starts.
        final String categoryId = jsonObject.get("catalogId").getAsString();
        // The form key is read from the payload property spelled "fromKey"; a page sending
        // "formKey" instead hits the same null case as above.
        final String formKey = jsonObject.get("fromKey").getAsString();
        MyLicencesFragment.DzzzLicenseInit(mActivity, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {

            }

            @Override
            public void success() {
                Dzzz.createMaterial(mActivity, categoryId, formKey, new DzzzCallback() {
                    @Override
                    public void onSuccess(final Object success) {
                        // ImplementMethod.getJavascriptInterface builds this class with a null
                        // WebView, so an instance made there skips reporting the result to the
                        // page.
                        if (mWebView != null) {
                            // JavascriptInterface methods run off the UI thread, and WebView must
                            // be driven from the UI thread, so the call is posted.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // JsonPrimitive.toString yields a quoted and escaped JSON
                                    // string, so a result of 42 becomes
                                    // onLWonlineformFinish("42"); and quotes inside the result
                                    // stay within the argument.
                                    String javascriptStr = "onLWonlineformFinish(" + new JsonPrimitive(success.toString()).toString() + ");";
                                    // The null callback means the page function's return value is
                                    // ignored.
                                    mWebView.evaluateJavascript(javascriptStr, null);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(DzzzException fail) {

                    }
                });
            }

            @Override
            public void success(UserCardInfoDTO userCardInfoDTO) {
            }
        }, null);
    }
}
