package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

/** One extra-information answer sent with a booking: the field's label and key, the value shown and the value sent. */
public class ExpendValue implements Serializable {

    private String nameCn;
    private String nameEn;
    private String value;
    private String valueKey;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }
}
