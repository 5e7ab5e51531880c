package com.pelnetro.bigapp.component.accommponentitemheadline.dto;

import java.io.Serializable;

/** One headline of the list the server gives for a position. */
public class HeadLineBriefDTO implements Serializable {

    private String title;
    private String url;
    private boolean hasSetTop;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasSetTop() {
        return hasSetTop;
    }
}
