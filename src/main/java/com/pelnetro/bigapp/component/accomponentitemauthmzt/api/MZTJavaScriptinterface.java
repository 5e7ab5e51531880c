/*
 * Bridges a WebView's JavaScript to the app's login session. Pages call loginPage to open the
 * login screen and, after a successful login, navigate to a returnUrl. getApp reports the app key
 * and OS. getToken and getUserToken return the current user's type, id and token as a JSON string,
 * or "" when no user is logged in. setWebView must be called before loginPage can navigate.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.InnochinaServiceConfig;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;

import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MZTJavaScriptinterface {
    private Context context;
    /**
     * Stays null until setWebView; loginPage then skips navigation.
     */
    private WebView webView;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public MZTJavaScriptinterface(Context context) {
        this.context = context;
    }

    /**
     * args is JSON text such as {"returnUrl":"..."}; empty args, a failed login or no webView
     * leave the page where it is, and any exception from parsing or a missing returnUrl is
     * swallowed.
     */
    @JavascriptInterface
    public void loginPage(final String args) {
        InnochinaServiceConfig.startLoginPage(context, new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                try {
                    if (TextUtils.isEmpty(args)) {
                        return;
                    }
                    final JsonObject jsonObject = GsonUtil.getJsonObject(args);
                    if (webView != null && result.getData()) {
                        // A non-empty returnUrl is loaded through runOnUiThread, since bridge
                        // methods are called off the UI thread and WebView calls belong on it.
                        if (!TextUtils.isEmpty(jsonObject.get("returnUrl").getAsString())) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(jsonObject.get("returnUrl").getAsString());
                                }
                            });
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Returns e.g. {"appKey":...,"osType":"android","osVersion":"13"}, with osVersion taken from
     * Build.VERSION.RELEASE.
     */
    @JavascriptInterface
    public String getApp() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", "YOUR_APP_KEY");
            jsonObject.put("osType", "android");
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getToken() {
        // When logged out, opens the login page and returns "" at once; the callback ignores the
        // outcome, so the page must ask again after login.
        if (AppSessionUtils.getInstance().isLogin(context)) {
            return getMZTUserInfo();
        } else {
            InnochinaServiceConfig.startLoginPage(context, new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                }
            });
        }
        return "";
    }

    /**
     * userType gets a leading "0", so a USER_TYPE of 1 is sent as "01"; no stored user or a JSON
     * error yields "".
     */
    private String getMZTUserInfo() {
        JSONObject jsonObject = new JSONObject();
        MZTUserInfo userInfo = UserInfoUtils.getUserInfo(context);
        if (userInfo != null) {
            try {
                jsonObject.put("userType", "0" + userInfo.getUSER_TYPE());
                jsonObject.put("userUnid", userInfo.getUSER_ID());
                jsonObject.put("userToken", userInfo.getUSER_TOKEN());
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
            return jsonObject.toString();
        } else {
            return "";
        }
    }

    /**
     * Same result as getToken, but it never opens the login page.
     */
    @JavascriptInterface
    public String getUserToken() {
        if (AppSessionUtils.getInstance().isLogin(context)) {
            return getMZTUserInfo();
        } else {
            return "";
        }
    }
}
