/*
 * Holds an event's type name and creation time and writes them as the JSON fields eventType and
 * createdAt. Subclasses, and the anonymous events in AnalyticsUtility, extend toJson by adding
 * fields to the object that super.toJson returns.
 */
package com.gartalix.sdk.acanalyticssdk.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics record; toJson gives the body reported to the server.
 */
public class EventBase {
    public String eventTypeName;
    protected long createdAtMs = System.currentTimeMillis();

    public EventBase(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public long getCreatedAtMs() {
        return createdAtMs;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("eventType", eventTypeName);
        json.put("createdAt", createdAtMs);
        return json;
    }
}
