/*
 * A favourited article as the server returns it: id and resourceId as separate values, a title and
 * the creation time as text already formatted; there are no setters.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.dto;

import java.io.Serializable;

/**
 * 收藏的文章
 */
public class ArticleFavoriteDTO implements Serializable {
    private String id;
    private String resourceId;
    private String title;
    private String createTimeStr;

    public String getId() {
        return id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
