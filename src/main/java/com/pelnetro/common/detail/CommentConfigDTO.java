package com.pelnetro.common.detail;

/**
 * Whether comments are open on the platform.
 */
public class CommentConfigDTO {
    private boolean openComment;

    public boolean isOpenComment() { return openComment; }
}
