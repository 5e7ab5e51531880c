package com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto;

import java.io.Serializable;

/** The configuration of a recommended-news module instance: {moduleId, instanceId, options}. */
public class RecommendNewsDTO implements Serializable {

    private String instanceId;
    private RecommendNewsOptionsDTO options;

    public String getInstanceId() {
        return instanceId;
    }

    public RecommendNewsOptionsDTO getOptions() {
        return options;
    }
}
