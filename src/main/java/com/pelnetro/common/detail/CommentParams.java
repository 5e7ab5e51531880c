/*
 * Request body for writing a comment: the article's resource id and the typed text, sent alongside
 * whatever BaseParams carries.
 */
package com.pelnetro.common.detail;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * A new comment on a resource (article).
 */
public class CommentParams extends BaseParams {
    private String resourceId;
    private String content;

    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public void setContent(String content) { this.content = content; }
}
