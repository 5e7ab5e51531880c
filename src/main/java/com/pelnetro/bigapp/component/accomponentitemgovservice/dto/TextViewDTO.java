/*
 * Read-only text row of the form: a BaseFormDTO whose value is a single string.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;


/** 只读文本行 */
public class TextViewDTO extends BaseFormDTO {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
