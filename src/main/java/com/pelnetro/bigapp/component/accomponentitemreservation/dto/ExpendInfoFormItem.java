package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

/** One option of an extra-information field: the name shown and the value sent. */
public class ExpendInfoFormItem implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
