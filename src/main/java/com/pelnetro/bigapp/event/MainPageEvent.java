package com.pelnetro.bigapp.event;

/** The tabs (instance ids, comma separated) the main page shows; empty: all. */
public class MainPageEvent {
    private String instanceIds;

    public String getInstanceIds() {
        return instanceIds;
    }

    public void setInstanceIds(String instanceIds) {
        this.instanceIds = instanceIds;
    }
}
