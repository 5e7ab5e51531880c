/*
 * Logs in with account and password through one shared instance. getInstance records the service
 * address. loginMZTByPassWord builds a JSON body, posts it to the SSO password-login path under
 * that address, and forwards the outcome to the caller's handler. The address is a static field
 * rewritten on every getInstance call, so the latest address applies to all later logins.
 */
package com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.MD5;
import com.pelnetro.common.utils.SharedPreferencesUtil;

/** Account and password login against the login platform's accounts, through the platform's SSO. */
public class AppLoginAPI {

    private static final AppLoginAPI instance = new AppLoginAPI();
    private static String mServiceUrl;

    private AppLoginAPI() {
    }

    /** An empty address means the configured service address. */
    public static synchronized AppLoginAPI getInstance(String serviceUrl) {
        // A null or empty serviceUrl falls back to CommonConfig.getServiceUrl(). For example,
        // getInstance("") followed by a login posts to that configured address plus the pwd-login
        // path.
        mServiceUrl = TextUtils.isEmpty(serviceUrl) ? CommonConfig.getServiceUrl() : serviceUrl;
        return instance;
    }

    /**
     * @param type          the account type ("1" person)
     * @param pushClientId  the preference key of the push client id
     */
    public void loginMZTByPassWord(Context context, String type, String account, String password, String pushClientId,
                                   final AppResultHandler resultHandler, String progressMessage) {
        JsonObject params = new JsonObject();
        params.addProperty("userType", type);
        params.addProperty("account", account);
        // The password is never sent in plain form: the body carries the upper-cased result of
        // MD5.getMD5Code.
        params.addProperty("pwd", MD5.getMD5Code(password).toUpperCase());
        // pushClientId is a preference key, not the id itself. The value stored under that key is
        // sent, with an empty default.
        params.addProperty("pushClientId", (String) SharedPreferencesUtil.get(context, pushClientId, ""));
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-sso/v1/mzt-user/pwd-login", params,
                new AppHttpResultHandler<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data, JsonObject response) {
                        resultHandler.onSuccess(data);
                    }

                    @Override
                    public boolean onFail(JsonObject response) {
                        // An ordinary failure passes the response on to the caller's handler and
                        // returns that handler's answer.
                        return resultHandler.onFail(response);
                    }

                    @Override
                    public boolean onSysFail(JsonObject response) {
                        // A system failure reaches the caller through the no-argument onFail, so
                        // the caller cannot see the response in that case.
                        return resultHandler.onFail();
                    }
                }, progressMessage);
    }
}
