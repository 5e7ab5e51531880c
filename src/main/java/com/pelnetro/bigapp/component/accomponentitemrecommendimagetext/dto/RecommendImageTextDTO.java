/*
 * A read-only holder of an instance's configuration with no setters, so its fields are filled from
 * outside. An absent style stays 0, and an absent options or positionId stays null.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto;

import java.io.Serializable;

/** The configuration of a recommended image-text module instance: {instanceId, options: {positionId, style (2: tabs)}}. */
public class RecommendImageTextDTO implements Serializable {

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
        private int style;

        public String getPositionId() {
            return positionId;
        }

        public int getStyle() {
            return style;
        }
    }
}
