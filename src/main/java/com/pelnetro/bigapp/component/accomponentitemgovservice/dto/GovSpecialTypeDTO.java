/*
 * Serializable holder of a topic type: a display name paired with an int value, both read and
 * written only through plain getters and setters.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 专题类型 */
public class GovSpecialTypeDTO implements Serializable {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
