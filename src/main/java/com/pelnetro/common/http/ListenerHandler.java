package com.pelnetro.common.http;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/** One request's listener, with the headers, tag and timeout HttpUtils builds the request with. */
public abstract class ListenerHandler<T> {

    private Map<String, String> reqMap = new HashMap<>();
    private String tag;
    private int timeOutMs;

    public abstract void onResponse(T response);

    public abstract void onErrorResponse(VolleyError error);

    public void setReqMapHandler(Map<String, String> reqMap) {
        this.reqMap = reqMap;
    }

    public Map<String, String> getReqMapHandler() {
        return reqMap;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTimeOutMs(int timeOutMs) {
        this.timeOutMs = timeOutMs;
    }

    public int getTimeOutMs() {
        return timeOutMs;
    }
}
