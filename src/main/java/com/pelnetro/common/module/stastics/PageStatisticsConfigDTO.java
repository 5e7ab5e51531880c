package com.pelnetro.common.module.stastics;

import java.util.List;

/** Which resources (by type, optionally only some categories) count page loads. */
public class PageStatisticsConfigDTO {
    private int resourceType;
    private List<String> resourceCategory;

    public int getResourceType() {
        return resourceType;
    }

    public List<String> getResourceCategory() {
        return resourceCategory;
    }
}
