/*
 * Switch row of the form: a BaseFormDTO whose value is one boolean, false until set.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;


/** 开关行 */
public class SwithDTO extends BaseFormDTO {

    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
