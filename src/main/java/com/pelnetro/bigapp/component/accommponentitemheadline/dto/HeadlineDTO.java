package com.pelnetro.bigapp.component.accommponentitemheadline.dto;

import java.io.Serializable;

/** The configuration of a headline module instance: {moduleId, instanceId, options: {positionId, title}}. */
public class HeadlineDTO implements Serializable {

    private String instanceId;
    private Options options;

    public String getInstanceId() {
        return instanceId;
    }

    public Options getOptions() {
        return options;
    }

    public static class Options implements Serializable {
        private String positionId;
        private String title;

        public String getPositionId() {
            return positionId;
        }

        public String getTitle() {
            return title;
        }
    }
}
