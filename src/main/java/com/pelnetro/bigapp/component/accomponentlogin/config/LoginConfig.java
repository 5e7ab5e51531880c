/*
 * Reads the login page's switches from the "loginConfig" object of StaticApplication.appConfig,
 * looked up once in the constructor, and gives each one its own default when its key is missing.
 */
package com.pelnetro.bigapp.component.accomponentlogin.config;

import com.pelnetro.common.StaticApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The login page's settings from the app configuration's "loginConfig": account types ("5" mobile, "6" account name,
 * "7" e-mail), new-device check, forgot password, register and SMS-code entries, the account field's hint.
 */
public class LoginConfig {

    private final JSONObject config;

    public LoginConfig() {
        JSONObject app = StaticApplication.appConfig;
        JSONObject c = app == null ? null : app.optJSONObject("loginConfig");
        // A missing app config or a missing "loginConfig" leaves an empty object, so every getter
        // below falls back to its default instead of failing on null.
        config = c == null ? new JSONObject() : c;
    }

    public List<String> getLoginType() {
        List<String> types = new ArrayList<>();
        JSONArray array = config.optJSONArray("loginType");
        // With no "loginType" array the list is the single type "5"; an empty array gives an empty
        // list, not the default.
        if (array == null) {
            types.add("5");
        } else {
            for (int i = 0; i < array.length(); i++) {
                types.add(array.optString(i));
            }
        }
        return types;
    }

    public boolean isNeedNewDevice() {
        // The new-device check is off unless set, while forgot password, register and SMS code
        // below default to on.
        return config.optBoolean("needNewDevice", false);
    }

    public boolean isForgetPwd() {
        return config.optBoolean("forgetPwd", true);
    }

    public boolean isRegister() {
        return config.optBoolean("register", true);
    }

    public boolean isVerificationCode() {
        return config.optBoolean("verificationCode", true);
    }

    public String getHint() {
        return config.optString("hint", "请输入手机号码");
    }
}
