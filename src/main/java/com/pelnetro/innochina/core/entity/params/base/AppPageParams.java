package com.pelnetro.innochina.core.entity.params.base;

/** Request of one page of a list: lastdate 0 asks the first page, otherwise the rows after that cursor. */
public class AppPageParams extends BaseParams {

    private long lastdate;

    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }
}
