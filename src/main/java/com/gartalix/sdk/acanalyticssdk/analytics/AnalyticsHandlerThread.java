/*
 * Turns an event into a JSON body stamped with the app's identity and posts it from a single
 * background thread. handleEvent builds the body on the caller's thread and queues report. report
 * loads the saved backlog, appends the new body, posts in order until the first failure, and saves
 * what is left under SP_KEY_REPORT_TMPDATA. Reports queued on this object run one at a time, so
 * their reads and writes of the backlog never interleave.
 */
package com.gartalix.sdk.acanalyticssdk.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gartalix.sdk.acanalyticssdk.api.ACAnalyticsConfigVO;
import com.gartalix.sdk.acanalyticssdk.api.ACAnalyticsOptions;
import com.gartalix.sdk.acanalyticssdk.event.EventBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the events one after another on its own thread. A report that fails is kept (SP_KEY_REPORT_TMPDATA)
 * and sent again before the next one.
 */
public class AnalyticsHandlerThread {
    private final Context mContext;
    private ACAnalyticsOptions mOptions;
    private ExecutorService mExecutor;

    public AnalyticsHandlerThread(Context context, ACAnalyticsOptions options) {
        mContext = context;
        mOptions = options;
    }

    /**
     * The executor is created lazily. stopAnalysis sets it back to null, and the next handleEvent
     * calls this method to make a new one.
     */
    public void startAnalysis() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public void stopAnalysis() {
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    /**
     * toJson and the app fields are filled in here, before queueing, so a JSONException reaches
     * the caller and nothing is queued.
     */
    public void handleEvent(final ACAnalyticsConfigVO config, EventBase event, ACAnalyticsOptions options) throws JSONException {
        mOptions = options;
        final JSONObject body = event.toJson();
        body.put("appId", config.m_appId).put(AnalyticsConstants.STRING_KEY_APP_KEY, config.m_appkey)
                .put("appName", config.m_appName).put("appVersion", config.m_appVersion)
                .put("channelCode", config.m_channelCode);
        startAnalysis();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                report(config, body);
            }
        });
    }

    private void report(ACAnalyticsConfigVO config, JSONObject body) {
        SharedPreferences sp = mContext.getSharedPreferences(AnalyticsConstants.SP_NAME_ANALYTICS_DATA, Context.MODE_PRIVATE);
        JSONArray pending;
        try {
            // A saved backlog that cannot be parsed is replaced by an empty one, so its contents
            // are dropped.
            pending = new JSONArray(sp.getString(AnalyticsConstants.SP_KEY_REPORT_TMPDATA, "[]"));
        } catch (JSONException e) {
            pending = new JSONArray();
        }
        pending.put(body);
        String url = AnalyticsUtility.getReportUrl(mContext, config);
        JSONArray left = new JSONArray();
        for (int i = 0; i < pending.length(); i++) {
            JSONObject one = pending.optJSONObject(i);
            if (one == null) {
                continue;
            }
            // Once a post has failed, or when no URL is known, every later report is kept without
            // trying, which keeps the backlog in order. With [A, B, C] and B failing, A is sent
            // and [B, C] is saved for the next report.
            if (left.length() > 0 || TextUtils.isEmpty(url)) {
                left.put(one);
                continue;
            }
            try {
                AnalyticsHttpConnection.post(url, config.m_appId, one.toString());
            } catch (IOException e) {
                LogUtils.oe("report", e);
                left.put(one);
            }
        }
        sp.edit().putString(AnalyticsConstants.SP_KEY_REPORT_TMPDATA, left.toString()).apply();
    }
}
