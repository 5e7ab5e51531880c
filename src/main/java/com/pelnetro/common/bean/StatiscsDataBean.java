package com.pelnetro.common.bean;

/**
 * An analytics event published on ("ACComponentItemStatistics", "homeRefresh"): its id and its parameters as JSON.
 */
public class StatiscsDataBean {
    private String eventId;
    private String params;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
