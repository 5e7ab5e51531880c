package com.pelnetro.common.module.stastics;

/**
 * One step of a page's life for page statistics: type 1 opened, 2 shown again, 3 left for a while, 4 closed;
 * with the page, its resource and when it happened (elapsed real time).
 */
public class PageEvent {
    private int type;
    private String pageId;
    private int resourceType;
    private String categoryId;
    private String recommendId;
    private long time;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getPageId() { return pageId; }
    public void setPageId(String pageId) { this.pageId = pageId; }
    public int getResourceType() { return resourceType; }
    public void setResourceType(int resourceType) { this.resourceType = resourceType; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getRecommendId() { return recommendId; }
    public void setRecommendId(String recommendId) { this.recommendId = recommendId; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
