package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto;

import java.io.Serializable;

/** The number of to-dos behind a resource's link. */
public class TodoCountDTO implements Serializable {

    private String url;
    private String count;

    public String getUrl() {
        return url;
    }

    public String getCount() {
        return count;
    }
}
