package com.pelnetro.common.detail;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * A like (or its count or state) of a resource of a given type.
 */
public class PriseParams extends BaseParams {
    private String resourceId;
    private int resourceType;

    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public void setResourceType(int resourceType) { this.resourceType = resourceType; }
}
