/*
 * Adds a custom event's id and parameters to the base JSON. It also adds the end time and duration
 * once setEndAtMs has set an end time.
 */
package com.gartalix.sdk.acanalyticssdk.event;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A custom event: its id, its parameters and, for begin/end events, when it ended and how long it took.
 */
public class EventCustom extends EventBase {
    private final String eventId;
    private final Map<String, String> params;
    private long endAtMs;
    private long eventDurationSecs;

    public EventCustom(String eventId, Map<String, String> params) {
        super("custom");
        this.eventId = eventId;
        this.params = params;
    }

    public void setEndAtMs(long endAtMs) {
        this.endAtMs = endAtMs;
    }

    public void setEventDurationSecs(long eventDurationSecs) {
        this.eventDurationSecs = eventDurationSecs;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("eventId", eventId);
        // A null map becomes an empty object, so params is always present in the body.
        json.put("params", params == null ? new JSONObject() : new JSONObject(params));
        // endAtMs stays 0 until it is set, so events without an end carry neither endAt nor
        // durationSecs. The duration is written as given and is not computed here.
        if (endAtMs > 0) {
            json.put("endAt", endAtMs);
            json.put("durationSecs", eventDurationSecs);
        }
        return json;
    }
}
