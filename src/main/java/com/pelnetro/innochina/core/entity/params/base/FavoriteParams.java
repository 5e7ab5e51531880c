package com.pelnetro.innochina.core.entity.params.base;

/**
 * A favourite of the user: the resource (its id, several joined by commas) and its type (e.g. 10000003 article).
 */
public class FavoriteParams extends BaseParams {
    private String resourceId;
    private Integer resourceType;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }
}
