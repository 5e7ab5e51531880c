/*
 * Forwards router calls for analytics to the AnalyticsAgent registered under
 * AnalyticsAgent.sMainAppId, first turning the JSON params string into a flat string map.
 * onReceiveConfigData and init do nothing. Each forwarding call expects the agent to have been
 * created and initialized already, which Initializer does on base init.
 */
package com.gartalix.component.accomponentanalytics;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.pelnetro.common.utils.GsonUtil;
import com.gartalix.sdk.acanalyticssdk.analytics.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

public class ImplementMethod {

    public void onReceiveConfigData(RouterCallback callback, String configName) {
    }

    public void init(Context context, final RouterCallback callback) {
    }

    /**
     * @param params（JSON:Obj）:携带的参数，该为json格式
     */
    public void setEvent(Context context, RouterCallback callback, String eventId, String params) {
        // params must not be null, since equals is called on it; the literal value "microApp"
        // suppresses the event entirely.
        if (params.equals("microApp")) return;
        AnalyticsAgent.getInstance(AnalyticsAgent.sMainAppId).setEvent(eventId, getExtraMap(params));
    }

    public void beginEvent(Context context, RouterCallback callback, String label, String eventId, String params) {
        AnalyticsAgent.getInstance(AnalyticsAgent.sMainAppId).beginEvent(label, eventId, getExtraMap(params));
    }

    public void endEvent(Context context, RouterCallback callback, String label, String eventId) {
        AnalyticsAgent.getInstance(AnalyticsAgent.sMainAppId).endEvent(label, eventId);
    }

    public void registerActivityActionListener(Context context, RouterCallback callback) {
        AnalyticsAgent.getInstance(AnalyticsAgent.sMainAppId).registerActivityActionListener(context);
    }

    public void onKillProcess(Context context, RouterCallback callback) {
        AnalyticsAgent.getInstance(AnalyticsAgent.sMainAppId).onKillProcess();
    }

    /**
     * Copies each top-level JSON value as a string, so {"a":"x","b":2} becomes {a=x, b=2}.
     */
    private Map<String, String> getExtraMap(String json) {
        try {
            Map<String, String> map = new HashMap<>();
            JsonObject jsonObj = GsonUtil.getJsonObject(json);
            for (String key : GsonUtil.getKeys(jsonObj)) {
                // getAsString throws for a nested object, array or JSON null.
                map.put(key, jsonObj.get(key).getAsString());
            }
            return map;
        } catch (Exception e) {
            // Any exception while parsing or reading discards every key read so far, so the event
            // is still sent, only with no extras.
            return new HashMap<>();
        }
    }
}
