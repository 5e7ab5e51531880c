package com.pelnetro.bigapp.component.accomponentitemcarousel.dto;

import java.io.Serializable;

/** The configuration of a carousel module instance: {moduleId, instanceId, options}. */
public class CarouselDTO implements Serializable {

    private String instanceId;
    private CarouselOptionsDTO options;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public CarouselOptionsDTO getOptions() {
        return options;
    }

    public void setOptions(CarouselOptionsDTO options) {
        this.options = options;
    }
}
