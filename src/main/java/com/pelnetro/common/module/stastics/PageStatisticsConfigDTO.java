package com.pelnetro.common.module.stastics;

import java.util.List;

/** Which resources (by type, optionally only some categories) count page loads, and after how many ms of viewing they earn points. */
public class PageStatisticsConfigDTO {
    private int resourceType;
    private List<String> resourceCategory;
    private long resourceTriggerTime;

    public int getResourceType() {
        return resourceType;
    }

    public long getResourceTriggerTime() {
        return resourceTriggerTime;
    }

    public List<String> getResourceCategory() {
        return resourceCategory;
    }
}
