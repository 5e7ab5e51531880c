package com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto;

import java.io.Serializable;

/** A recommended-news module's options: the position on the server and the style (2: tabs, else a list). */
public class RecommendNewsOptionsDTO implements Serializable {

    private String positionId;
    private int style;

    public String getPositionId() {
        return positionId;
    }

    public int getStyle() {
        return style;
    }
}
