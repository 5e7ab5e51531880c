package com.pelnetro.common.module.stastics;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * Asks for a trigger sign for a viewed resource, and later hands it back to earn the points.
 */
public class PageTokenParams extends BaseParams {
    private int resourceType;
    private String recommendId;
    private String categoryId;
    private String triggerSign;

    public void setResourceType(int resourceType) { this.resourceType = resourceType; }
    public void setRecommendId(String recommendId) { this.recommendId = recommendId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public void setTriggerSign(String triggerSign) { this.triggerSign = triggerSign; }
}
