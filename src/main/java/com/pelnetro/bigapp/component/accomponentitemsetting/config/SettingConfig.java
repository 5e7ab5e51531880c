package com.pelnetro.bigapp.component.accomponentitemsetting.config;

import com.pelnetro.common.StaticApplication;

import org.json.JSONObject;

/**
 * Which rows the settings screens show, from the app configuration's "settingConfig" (each key true or false);
 * a row not named there is shown.
 */
public class SettingConfig {

    private static boolean show(String key) {
        JSONObject app = StaticApplication.appConfig;
        JSONObject config = app == null ? null : app.optJSONObject("settingConfig");
        return config == null || config.optBoolean(key, true);
    }

    public static boolean showForgetPwd() {
        return show("forgetPwd");
    }

    public static boolean showAboutUs() {
        return show("aboutUs");
    }

    public static boolean showClearCache() {
        return show("clearCache");
    }

    public static boolean showCheckUpdate() {
        return show("checkUpdate");
    }

    public static boolean showAccountSecurity() {
        return show("accountSecurity");
    }

    public static boolean showFeedback() {
        return show("feedback");
    }

    public static boolean showFontSize() {
        return show("fontSize");
    }
}
