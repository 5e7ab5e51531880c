package com.dto;

/** Whether the privacy policy changed, and its current update time. */
public class PrivacyStatusDTO {
    private boolean updated;
    private long updateTime;

    public boolean isUpdated() {
        return updated;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
