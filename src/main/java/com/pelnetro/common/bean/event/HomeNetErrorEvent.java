package com.pelnetro.common.bean.event;

/** A home module failed to load; hasCache tells whether it still shows cached data. */
public class HomeNetErrorEvent {
    private String instanceId;
    private boolean hasCache;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public boolean isHasCache() {
        return hasCache;
    }

    public void setHasCache(boolean hasCache) {
        this.hasCache = hasCache;
    }
}
