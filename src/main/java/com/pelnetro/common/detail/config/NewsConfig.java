/*
 * Holds the news screens' switches in a lazily created single instance. getInstance creates the
 * instance, init reads appConfig's "newsConfig" object into a NewsConfigDto, and the static is*
 * helpers read the current dto. Until getInstance and init have run, or when the object is missing
 * or parses to null, every helper returns the NewsConfigDto defaults.
 */
package com.pelnetro.common.detail.config;

import android.content.Context;

import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.utils.GsonUtil;

import org.json.JSONObject;

/**
 * The news screens' switches (share, comment, favourite, previous/next, source, ...), read from the app
 * configuration's "newsConfig" object; a switch not configured is on, except turnGray (read items greyed).
 */
public class NewsConfig {

    private static NewsConfig instance;
    /**
     * Starts with defaults, so getNewsConfigDto never returns null even before init.
     */
    private NewsConfigDto newsConfigDto = new NewsConfigDto();

    /** The "newsConfig" object of the configuration. */
    public static class NewsConfigDto {
        private boolean isSocial = true;
        private boolean isComment = true;
        private boolean isFavorite = true;
        private boolean isPraise = true;
        private boolean isBrowse = true;
        private boolean isPrev = true;
        private boolean isNext = true;
        private boolean isSource = true;
        private boolean isSourceAddress = true;
        private boolean isMore = true;
        private boolean isVoiceAssistant = true;
        private boolean isToIm = true;
        private boolean turnGray;

        public boolean isTurnGray() {
            return turnGray;
        }
    }

    /**
     * Only creates the instance on the first call; values are loaded by a separate init call.
     */
    public static NewsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NewsConfig();
        }
        return instance;
    }

    /**
     * Call after StaticApplication.appConfig is set; each call replaces the dto, so a later
     * configuration change needs another init, and a missing config resets every switch to its
     * default.
     */
    public void init() {
        JSONObject config = StaticApplication.appConfig == null ? null : StaticApplication.appConfig.optJSONObject("newsConfig");
        NewsConfigDto dto = config == null ? null : GsonUtil.jsonToBean(config.toString(), NewsConfigDto.class);
        newsConfigDto = dto == null ? new NewsConfigDto() : dto;
    }

    public NewsConfigDto getNewsConfigDto() {
        return newsConfigDto;
    }

    private static NewsConfigDto dto() {
        // Without an instance a fresh default dto is returned and not stored, so the helpers work
        // before getInstance has run.
        return instance == null ? new NewsConfigDto() : instance.newsConfigDto;
    }

    public static boolean isSocial() { return dto().isSocial; }
    public static boolean isComment() { return dto().isComment; }
    public static boolean isFavorite() { return dto().isFavorite; }
    public static boolean isPraise() { return dto().isPraise; }
    public static boolean isBrowse() { return dto().isBrowse; }
    public static boolean isPrev() { return dto().isPrev; }
    public static boolean isNext() { return dto().isNext; }
    public static boolean isSource() { return dto().isSource; }
    public static boolean isSourceAddress() { return dto().isSourceAddress; }
    public static boolean isMore() { return dto().isMore; }
    public static boolean isVoiceAssistant() { return dto().isVoiceAssistant; }
    public static boolean isToIm() { return dto().isToIm; }
}
