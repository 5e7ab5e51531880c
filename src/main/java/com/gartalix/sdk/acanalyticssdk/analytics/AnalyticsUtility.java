/*
 * Builds the events the SDK reports and keeps the values they draw on in SharedPreferences: a host
 * override, the last session's duration and traffic, a tenant id per app, and the crash file last
 * reported. The setters write what the generate methods later read. setSingleUseDurationSecs and
 * setSingleUseTrafficBytes feed generateUsageEvent, and setPrivateTenantIdentifier feeds
 * generateStartupEvent. getReportUrl gives the address AnalyticsHandlerThread posts to.
 */
package com.gartalix.sdk.acanalyticssdk.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.gartalix.sdk.acanalyticssdk.api.ACAnalyticsConfigVO;
import com.gartalix.sdk.acanalyticssdk.event.EventBase;
import com.gartalix.sdk.acanalyticssdk.event.EventCustom;
import com.gartalix.sdk.acanalyticssdk.event.EventPage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Builds the analytics events and keeps the SDK's saved values (host override, usage totals,
 * tenant, last crash reported) in its SharedPreferences files.
 */
public class AnalyticsUtility {

    /**
     * This preferences file holds the usage totals and tenant ids, and AnalyticsHandlerThread
     * keeps its report backlog in the same file.
     */
    private static SharedPreferences data(Context context) {
        return context.getSharedPreferences(AnalyticsConstants.SP_NAME_ANALYTICS_DATA, Context.MODE_PRIVATE);
    }

    public static void setHost(Context context, String host) {
        context.getSharedPreferences(AnalyticsConstants.SP_ANALYSIS_HOST, Context.MODE_PRIVATE).edit()
                .putString(AnalyticsConstants.SP_KEY_ANALYSIS_HOST, host).apply();
    }

    public static String getHost(Context context) {
        return context.getSharedPreferences(AnalyticsConstants.SP_ANALYSIS_HOST, Context.MODE_PRIVATE)
                .getString(AnalyticsConstants.SP_KEY_ANALYSIS_HOST, AnalyticsConstants.DEFAULT_HOST);
    }

    /**
     * The overriding host if one was set, else the config's report host, joined with URL_ANALYTICS by one slash.
     */
    public static String getReportUrl(Context context, ACAnalyticsConfigVO config) {
        // getHost already returns DEFAULT_HOST when nothing was saved, so config.m_reportHost is
        // used only when the saved or default value is empty.
        String host = getHost(context);
        if (TextUtils.isEmpty(host)) {
            host = config.m_reportHost;
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + AnalyticsConstants.URL_ANALYTICS;
    }

    public static EventPage generatePageEvent(Context context, ACAnalyticsConfigVO config, String pageId,
                                              int visitIndex, String fromPage, int pageType) {
        return new EventPage(pageId, visitIndex);
    }

    public static EventCustom generateCustomEvent(Context context, ACAnalyticsConfigVO config, int type,
                                                  String eventId, Map<String, String> params) {
        return new EventCustom(eventId, params);
    }

    /**
     * The crash saved since the last report, or null when there is none.
     */
    public static EventBase generateErrorEvent(Context context, ACAnalyticsConfigVO config) {
        SharedPreferences sp = context.getSharedPreferences(AnalyticsConstants.SP_NAME_CRASH, Context.MODE_PRIVATE);
        String path = sp.getString(AnalyticsConstants.SP_KEY_CRASH_FILE_PATH, "");
        // Each crash file is reported once. Its path is compared with the path saved as last
        // reported, so later calls for the same file return null.
        if (TextUtils.isEmpty(path) || path.equals(sp.getString(AnalyticsConstants.SP_KEY_LAST_REPORT_CRASH_FILE_PATH, ""))) {
            return null;
        }
        final String crash;
        try {
            File file = new File(path);
            // The array is sized from the file length. The Math.max below keeps the string length
            // from going negative if read returns -1.
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            int read = in.read(bytes);
            in.close();
            crash = new String(bytes, 0, Math.max(read, 0), AnalyticsConstants.CHARSET_UTF8);
        } catch (IOException e) {
            return null;
        }
        // Marking the path here makes the next call return null for this file.
        sp.edit().putString(AnalyticsConstants.SP_KEY_LAST_REPORT_CRASH_FILE_PATH, path).apply();
        return new EventBase("error") {
            @Override
            public JSONObject toJson() throws JSONException {
                // crash is captured when the event is built, so toJson can run repeatedly without
                // reading the file again.
                return super.toJson().put("crash", crash);
            }
        };
    }

    /**
     * The use time and traffic saved when the app last went to the background, or null when none is saved.
     * The saved values are cleared once the event is built.
     */
    public static EventBase generateUsageEvent(Context context, ACAnalyticsConfigVO config) {
        SharedPreferences sp = data(context);
        // A saved duration of zero or less, including no saved value, means no usage event.
        final long secs = sp.getLong(AnalyticsConstants.SP_KEY_APP_TOTAL_TIME, 0);
        if (secs <= 0) {
            return null;
        }
        final long upload = sp.getLong(AnalyticsConstants.SP_KEY_APP_TOTAL_UPLOAD_TRAFFIC, 0);
        final long download = sp.getLong(AnalyticsConstants.SP_KEY_APP_TOTAL_DOWNLOAD_TRAFFIC, 0);
        // The totals are removed as soon as they are read, so a second call returns null until
        // setSingleUseDurationSecs stores a new positive value. Missing traffic values read as 0.
        sp.edit().remove(AnalyticsConstants.SP_KEY_APP_TOTAL_TIME).remove(AnalyticsConstants.SP_KEY_APP_TOTAL_UPLOAD_TRAFFIC)
                .remove(AnalyticsConstants.SP_KEY_APP_TOTAL_DOWNLOAD_TRAFFIC).apply();
        return new EventBase("usage") {
            @Override
            public JSONObject toJson() throws JSONException {
                return super.toJson().put("durationSecs", secs).put("uploadBytes", upload).put("downloadBytes", download);
            }
        };
    }

    public static EventBase generateStartupEvent(Context context, ACAnalyticsConfigVO config) {
        // The tenant key is the prefix followed by the app id, so app id "a1" gives
        // SP_KEY_TENANT_IDENTIFIER + "a1", matching what setPrivateTenantIdentifier writes. The
        // tenant is read now, while the Build fields are read each time toJson runs.
        final String tenant = data(context).getString(AnalyticsConstants.SP_KEY_TENANT_IDENTIFIER + config.m_appId, "");
        return new EventBase("startup") {
            @Override
            public JSONObject toJson() throws JSONException {
                return super.toJson().put("os", AnalyticsConstants.OS_TYPE).put("osVersion", Build.VERSION.RELEASE)
                        .put("model", Build.MODEL).put(AnalyticsConstants.STRING_KEY_TENANT_IDENTIFIER, tenant);
            }
        };
    }

    /**
     * Each call replaces the saved total rather than adding to it.
     */
    public static void setSingleUseDurationSecs(Context context, ACAnalyticsConfigVO config, long secs) {
        data(context).edit().putLong(AnalyticsConstants.SP_KEY_APP_TOTAL_TIME, secs).apply();
    }

    public static void setSingleUseTrafficBytes(Context context, long upload, long download, ACAnalyticsConfigVO config) {
        data(context).edit().putLong(AnalyticsConstants.SP_KEY_APP_TOTAL_UPLOAD_TRAFFIC, upload)
                .putLong(AnalyticsConstants.SP_KEY_APP_TOTAL_DOWNLOAD_TRAFFIC, download).apply();
    }

    public static void setPrivateTenantIdentifier(Context context, String tenantIdentifier, String appId) {
        data(context).edit().putString(AnalyticsConstants.SP_KEY_TENANT_IDENTIFIER + appId, tenantIdentifier).apply();
    }
}
