package com.pelnetro.bigapp.component.accommponentitemrecommendservice.dto;

import java.io.Serializable;

/** The configuration of a recommended-services module instance: {moduleId, instanceId, options: {positionId}}. */
public class RecommendServiceDTO implements Serializable {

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

        public String getPositionId() {
            return positionId;
        }
    }
}
