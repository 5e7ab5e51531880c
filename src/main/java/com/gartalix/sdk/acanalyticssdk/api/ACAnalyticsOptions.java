package com.gartalix.sdk.acanalyticssdk.api;

/**
 * Session rule: after more than sessionInterval seconds in the background a new session starts.
 */
public class ACAnalyticsOptions {
    private long sessionInterval = 30;

    public static ACAnalyticsOptions getDefaultAnalyticsOptions() {
        return new ACAnalyticsOptions();
    }

    public long getSessionInterval() {
        return sessionInterval;
    }

    public ACAnalyticsOptions setSessionInterval(long sessionInterval) {
        this.sessionInterval = sessionInterval;
        return this;
    }
}
