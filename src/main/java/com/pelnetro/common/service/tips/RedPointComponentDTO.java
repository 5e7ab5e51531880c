/*
 * Read-only holder of one reminded resource: its ids, reminder type, picture id and text; no
 * constructor or setter here fills them.
 */
package com.pelnetro.common.service.tips;

/** A reminded resource; remindType 0 or none means no red point. */
public class RedPointComponentDTO {
    private String id;
    private String resourceId;
    /**
     * Integer, so it can be null as well as 0.
     */
    private Integer remindType;
    private String remindPicId;
    private String remindContent;

    public String getId() {
        return id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public String getRemindPicId() {
        return remindPicId;
    }

    public String getRemindContent() {
        return remindContent;
    }
}
