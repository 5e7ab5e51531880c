package com.pelnetro.common.detail.config;

import android.content.Context;

import com.pelnetro.common.StaticApplication;

import org.json.JSONObject;

/**
 * The news screens' switches (share, comment, favourite, ...), read from the app configuration's "newsConfig"
 * object; a switch not configured is on.
 */
public class NewsConfig {

    public static boolean isSocial = true;
    public static boolean isComment = true;
    public static boolean isFavorite = true;
    public static boolean isPraise = true;
    public static boolean isBrowse = true;

    private static NewsConfig instance;

    public static NewsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NewsConfig();
        }
        return instance;
    }

    public void init() {
        JSONObject config = StaticApplication.appConfig == null ? null : StaticApplication.appConfig.optJSONObject("newsConfig");
        if (config == null) {
            return;
        }
        isSocial = config.optBoolean("isSocial", true);
        isComment = config.optBoolean("isComment", true);
        isFavorite = config.optBoolean("isFavorite", true);
        isPraise = config.optBoolean("isPraise", true);
        isBrowse = config.optBoolean("isBrowse", true);
    }
}
