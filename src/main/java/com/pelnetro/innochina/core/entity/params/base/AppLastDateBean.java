package com.pelnetro.innochina.core.entity.params.base;

import java.io.Serializable;

/**
 * A list row carrying the paging cursor (the next page is asked from the lastdate of the last row received) and the
 * time shown for it.
 */
public class AppLastDateBean implements Serializable {

    private long lastdate;
    private String showTime;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }
}
