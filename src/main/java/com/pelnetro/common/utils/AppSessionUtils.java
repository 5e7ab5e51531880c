/*
 * Keeps the login answer as one Gson JSON string in a private preferences file, reached through
 * the application context so any context works. Login state is just that key being present and
 * readable: isLogin decodes it each time through getLoginInfo.
 */
package com.pelnetro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnetro.common.dto.MobileLoginResultDTO;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

/**
 * The login session, kept in preferences: initSession stores the login answer, invalidate ends the session.
 */
public class AppSessionUtils {

    private static final String FILE = "app_session";
    private static final String KEY_LOGIN = "loginInfo";
    private static final AppSessionUtils instance = new AppSessionUtils();

    public static AppSessionUtils getInstance() {
        return instance;
    }

    private SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void initSession(Context context, LoginResultDTO loginInfo) {
        // A null login writes null, which SharedPreferences treats as removing the key, the same
        // as invalidate; apply updates memory at once and writes to disk later.
        store(context).edit().putString(KEY_LOGIN, loginInfo == null ? null : GsonUtil.getJsonStr(loginInfo)).apply();
    }

    public void invalidate(Context context) {
        store(context).edit().remove(KEY_LOGIN).apply();
    }

    public LoginResultDTO getLoginInfo(Context context) {
        String json = store(context).getString(KEY_LOGIN, null);
        // Always decoded as MobileLoginResultDTO; unreadable JSON gives null through GsonUtil, so
        // isLogin then reports false.
        return json == null ? null : GsonUtil.jsonToBean(json, MobileLoginResultDTO.class);
    }

    public boolean isLogin(Context context) {
        return getLoginInfo(context) != null;
    }
}
