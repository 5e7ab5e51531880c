package com.pelnetro.innochina.core.entity.params.base;

/**
 * A paged list request: page number and size, or the date of the last item shown.
 */
public class AppPageParams extends BaseParams {
    private int pageNum;
    private int pageSize;
    private long lastdate;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public long getLastdate() { return lastdate; }
    public void setLastdate(long lastdate) { this.lastdate = lastdate; }
}
