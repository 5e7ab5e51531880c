/*
 * Singleton client for the login service. Each login method builds request parameters, posts them
 * to a path under the shared service URL, and on success sends the JSON to loginOnSucess. That
 * method either opens a device-binding screen or saves the session and finishes the calling
 * activity. Failures are first offered to the caller's AppResultHandler before default handling.
 * Logout clears cookies, notifications and the session locally, and both login and logout publish
 * the new state to router subscribers. getInstance(String) must run before any request, because
 * every URL is built from the static mServiceUrl it sets.
 */
package com.pelnetro.bigapp.component.accomponentlogin.api;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.activity.NewDeviceSelectActivity;
import com.pelnetro.bigapp.component.accomponentlogin.config.LoginConfig;
import com.pelnetro.bigapp.component.accomponentlogin.params.AccountLoginParams;
import com.pelnetro.common.dto.MobileLoginResultDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.MD5;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;
import com.pelnetro.innochina.entity.params.user.LoginParams;
import com.pelnetro.innochina.entity.type.user.LoginType;

public class AppLoginAPI {

    /**
     * Created eagerly when the class loads, so both getInstance overloads hand back this same
     * object.
     */
    private static AppLoginAPI instance = new AppLoginAPI();
    /**
     * Overwrites the static base URL for every holder of the singleton; the last value passed
     * wins, even for requests issued later by other callers.
     */
    public static synchronized AppLoginAPI getInstance(String serviceUrl) {
        mServiceUrl = serviceUrl;
        return instance;
    }
    public static synchronized AppLoginAPI getInstance() {
        return instance;
    }

    /**
     * Base URL prefixed to every endpoint path; it is null until getInstance(String) has been
     * called.
     */
    private static String mServiceUrl;

    private AppLoginAPI() {
    }

    /**
     * mzt登录  mztLogin
     * @param context           上下文
     * @param loginInfoJson     mzt用户信息
     * @param pushClientId      推送id
     * @param resultHandler     请求结果处理
     * @param tag               请求的标记
     */
    public void mztLogin(final Context context, String loginInfoJson, String pushClientId, final AppResultHandler resultHandler, String... tag) {

        // Only the first vararg is used as the request tag; with no tag given, null is passed on.
        String tagtemp = tag != null && tag.length > 0 ? tag[0] : null;

        JsonObject paramsJson = null;
        // The pushClientId argument is used as a SharedPreferences key, and the stored value (or
        // "" if absent) is sent. Any exception here is printed and swallowed, and the request
        // below is still sent.
        try {
            paramsJson = GsonUtil.getJsonObject(loginInfoJson);
            String pushClientIdO = (String) SharedPreferencesUtil.get(context, pushClientId, "");
            paramsJson.addProperty("pushClientId", pushClientIdO);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The Context is cast to Activity in onSuccess, so callers must pass an Activity.
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-sso/v1/mzt-user/login-by-user-info",
                paramsJson, new AppHttpResultHandler<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject o, JsonObject oldParams) {
                        loginOnSucess((Activity) context, o, resultHandler);
                    }

                    // If the caller's handler returns true it has handled the failure and default
                    // handling is skipped; otherwise the base class handles it.
                    @Override
                    public boolean onFail(JsonObject o) {
                        if (resultHandler != null && resultHandler.onFail(o)) {
                            return true;
                        }
                        return super.onFail(o);
                    }

                    // On a system failure the caller is told through onFail, but its return value
                    // is ignored and the default handling always runs.
                    @Override
                    public boolean onSysFail(JsonObject o) {
                        if (resultHandler != null)
                            resultHandler.onFail(o);
                        return super.onSysFail(o);
                    }
                }, tagtemp);
    }

    /**
     * 登录   v2新接口
     * @param context           上下文
     * @param userName          用户名
     * @param passWord          密码
     * @param pushClientId      推送id
     * @param resultHandler     请求结果处理
     * @param tag               请求的标记
     */
    public void loginByPassWordAccount(final Context context, String userName, String passWord, String pushClientId, final AppResultHandler resultHandler, String... tag) {
        String tagtemp = tag != null && tag.length > 0 ? tag[0] : null;

        AccountLoginParams accountLoginParams = new AccountLoginParams();
        // The v2 endpoint expects the MD5 hex digest in upper case, e.g. "ab12..." is sent as
        // "AB12..."; the v1 method below sends the digest exactly as MD5.getMD5Code returns it.
        accountLoginParams.setPwd(MD5.getMD5Code(passWord).toUpperCase());
        accountLoginParams.setLoginType(LoginType.PWD.getCode());
        accountLoginParams.setAccount(userName);
        // As in the other password login, pushClientId is a preferences key and the stored value
        // is sent.
        String pushClientIdO = (String) SharedPreferencesUtil.get(context, pushClientId, "");
        accountLoginParams.setPushClientId(pushClientIdO);

        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-sso/v2/user/pwd-login",
                accountLoginParams, new AppHttpResultHandler<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject o, JsonObject oldParams) {
                        loginOnSucess((Activity) context, o, resultHandler);
                    }

                    @Override
                    public boolean onFail(JsonObject o) {
                        if (resultHandler != null && resultHandler.onFail(o)) {
                            return true;
                        }
                        return super.onFail(o);
                    }

                    @Override
                    public boolean onSysFail(JsonObject o) {
                        if (resultHandler != null)
                            resultHandler.onFail(o);
                        return super.onSysFail(o);
                    }
                }, tagtemp);
    }

    /**
     * 登录   v1新接口
     * @param context           上下文
     * @param userName          用户名
     * @param password          密码
     * @param pushClientId      推送id
     * @param resultHandler     请求回调
     * @param tag               请求标记
     */
    public void loginByPassWord(final Context context, String userName, String password, String pushClientId, final AppResultHandler resultHandler, String... tag) {

        String tagtemp = tag != null && tag.length > 0 ? tag[0] : null;
        LoginParams loginParams = new LoginParams();
        loginParams.setPhone(userName);
        // The same username goes into the phone field for the v1 endpoint, with the digest not
        // upper-cased.
        loginParams.setPwd(MD5.getMD5Code(password));
        loginParams.setLoginType(LoginType.PWD.getCode());
        String pushClientIdO = (String) SharedPreferencesUtil.get(context, pushClientId, "");
        loginParams.setPushClientId(pushClientIdO);
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-sso/v1/user/pwd-login",
                loginParams, new AppHttpResultHandler<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject o, JsonObject oldParams) {
                        loginOnSucess((Activity) context, o, resultHandler);
                    }

                    @Override
                    public boolean onFail(JsonObject o) {
                        if (resultHandler != null && resultHandler.onFail(o)) {
                            return true;
                        }
                        return super.onFail(o);
                    }

                    @Override
                    public boolean onSysFail(JsonObject o) {
                        if (resultHandler != null)
                            resultHandler.onFail(o);
                        return super.onSysFail(o);
                    }
                }, tagtemp);
    }

    /**
     * 手机验证码登录
     * @param context           上下文
     * @param userName          手机号
     * @param vertifyCode       验证码
     * @param pushClientId      推送id
     * @param resultHandler     请求回调
     * @param tag               请求标记
     */
    public void loginByVerifyCode(final Context context, String userName, String vertifyCode, String pushClientId, final AppResultHandler resultHandler, String... tag) {

        String tagtemp = tag != null && tag.length > 0 ? tag[0] : null;

        LoginParams loginParams = new LoginParams();
        loginParams.setPhone(userName);
        loginParams.setVertifyCode(vertifyCode);
        loginParams.setLoginType(LoginType.SMS.getCode());
        // Here the pushClientId argument is sent as given instead of being looked up in
        // SharedPreferences.
        loginParams.setPushClientId(pushClientId);
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-sso/v1/user/phone-vertify-code-login",
                loginParams, new AppHttpResultHandler<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject o, JsonObject oldParams) {
                        loginOnSucess((Activity) context, o, resultHandler);
                    }

                    @Override
                    public boolean onFail(JsonObject o) {
                        if (resultHandler != null && resultHandler.onFail(o)) {
                            return true;
                        }
                        return super.onFail(o);
                    }

                    @Override
                    public boolean onSysFail(JsonObject o) {
                        if (resultHandler != null)
                            resultHandler.onFail(o);
                        return super.onSysFail(o);
                    }
                }, tagtemp);
    }

    /**
     * 退出  logoOut
     * @param context           上下文
     * @param handler           请求回调
     * @param tag               请求标记
     */
    public void logoOut(final Context context, final AppResultHandler handler, String... tag) {
        // Does nothing, and does not call the handler, when there is no logged-in session.
        if (!AppSessionUtils.getInstance().isLogin(context)) {
            return;
        }
        String tagtemp = tag != null && tag.length > 0 ? tag[0] : null;
        BaseParams baseParams = new BaseParams();
        // The server request is only fired; its callbacks do nothing beyond the defaults.
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-sso/v1/user/logout",
                baseParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object o, JsonObject oldParams) {

                    }
                    @Override
                    public boolean onFail(JsonObject o) {
                        return super.onFail(o);
                    }

                    @Override
                    public boolean onSysFail(JsonObject o) {
                        return super.onSysFail(o);
                    }
                }, tagtemp);
        // Local logout and the caller's onSuccess(null) run right after the request is started,
        // without waiting for the server's reply, so the user is logged out locally even if the
        // request fails.
        onLogoutSuccess(context);
        if (handler != null)
            handler.onSuccess(null);
    }


    /**
     * 退出登录成功
     *
     * @param context
     */
    private void onLogoutSuccess(Context context) {
        //发送广播，通知清除cookie
        Intent intent = new Intent();
        intent.setAction("com.pelnetro.bigapp.webview.clearCookie");
        intent.setComponent(new ComponentName(context.getPackageName(),"com.pelnetro.common.html.CookieReceiver"));      //显式指定接收者，兼容Android O的隐式广播限制
        context.sendBroadcast(intent);

        //清除cookie需要在广播之后
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // On API 21 and above the asynchronous removal calls are used. The older synchronous calls
        // below still run on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //清除Cookie兼容5.0
            instance.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                }
            });
            instance.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                }
            });
        }
        instance.removeAllCookie();
        instance.removeSessionCookie();
        // Clears every notification this app has posted, so none stay visible after logout.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        // The local session is dropped before the router and subscribers are told, so listeners
        // reacting to the change already see the logged-out state.
        AppSessionUtils.getInstance().invalidate(context);

        // qttc退出登录
        ACRouter
                .getACRouter()
                .getmClient()
                .invoke(context, new ACUri("ACComponentItemQTTC://method/logout"), new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
        // Publishes "false" to login-state subscribers.
        notifyLoginStatus(false);

    }

    /**
     * 登录成功处理
     * @param activity          上下文
     * @param o                 用户信息json
     * @param resultHandler     请求结果处理
     */
    public void loginOnSucess(Activity activity, JsonObject o, AppResultHandler resultHandler) {
        // When LoginConfig requires device binding and the result reports userBandDevice 0, the
        // login is only half done. The session is created, the result is kept in loginResultTemp,
        // and the device selection screen opens. The caller's handler is not called and the
        // activity stays open.
        MobileLoginResultDTO loginResult = GsonUtil.jsonToBean(o,MobileLoginResultDTO.class);
        if (new LoginConfig().isNeedNewDevice() && loginResult.getUserBandDevice() == 0) {
            AppSessionUtils.getInstance().initSession(activity, loginResult);
            loginResultTemp = loginResult;
            activity.startActivity(new Intent(activity, NewDeviceSelectActivity.class));

        } else {
            // In every other case the login completes: the session is saved as bound, the caller's
            // handler gets the raw JSON, and the activity returns RESULT_OK and closes.
            loginOnSucessCallback(activity, loginResult);
            if (resultHandler != null)
                resultHandler.onSuccess(o);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * 登录完成后处理
     * @param activity
     * @param loginResult
     */
    public void loginOnSucessCallback(Activity activity, MobileLoginResultDTO loginResult) {
        // Marks the device as bound (1) before the session is saved, so the stored session no
        // longer triggers the device-binding branch. It then announces "true" to subscribers.
        loginResult.setUserBandDevice(1);
        AppSessionUtils.getInstance().initSession(activity, loginResult);
        notifyLoginStatus(true);
    }

    private void notifyLoginStatus(boolean status) {
        // Sends a Result with code 0 and the status as the string "true" or "false" in both text
        // fields. It goes to the "loginStatusChanged" subject of "ACComponentLogin".
        SubjectTable.getInstance().getSubject("ACComponentLogin", "loginStatusChanged").notify(new RouterCallback.Result(0, status + "", status + ""));
    }

    /**
     * 登录临时信息
     */
    private MobileLoginResultDTO loginResultTemp;
    /**
     * Returns the result held back by the device-binding branch of loginOnSucess; it stays null
     * until that branch has run.
     */
    public MobileLoginResultDTO getLoginResultTemp() {
        return loginResultTemp;
    }


    /**
     * 自动登录
     * @param context           上下文
     */
    public void autoLogin(final Context context) {
        // Only refreshes an existing session; with no login it returns without any request.
        if (!AppSessionUtils.getInstance().isLogin(context)) {
            return;
        }
        LoginParams loginParams = new LoginParams();
        // Unlike the login methods, the push client id is read from the fixed key "KEY_CLIENT_ID".
        String clientId = (String) SharedPreferencesUtil.get(context, "KEY_CLIENT_ID", "");
        loginParams.setPushClientId(clientId);
        // No tag is passed and failures use only the default AppHttpResultHandler handling, so a
        // failed refresh leaves the current session as it is.
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-sso/v1/user/auto-login",
                loginParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object o, JsonObject oldParams) {
                        // A success with an empty body is treated as an expired login and clears
                        // the session.
                        if(o == null){
                            AppSessionUtils.getInstance().invalidate(context);
                        }else {
                            MobileLoginResultDTO dto = GsonUtil.jsonToBean(o.toString(), MobileLoginResultDTO.class);
                            // The returned body is re-parsed from its string form. An unbound
                            // device when binding is required clears the session instead of
                            // opening the selection screen, because no activity is involved here.
                            if (new LoginConfig().isNeedNewDevice() && dto.getUserBandDevice() == 0) {
                                //自动登录时，如果判断需要绑定设备且发现未绑定的设备 则直接清除登录状态
                                AppSessionUtils.getInstance().invalidate(context);
                            } else {
                                // As in loginOnSucessCallback, the device is marked bound before
                                // the refreshed session is saved. No login-state notification is
                                // sent here.
                                dto.setUserBandDevice(1);
                                AppSessionUtils.getInstance().initSession(context, dto);
                            }
                        }
                    }

                });
    }
}
