/*
 * Adds the row's entered string value, which is null until set. Nothing here enforces the
 * inherited notNull flag.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;


/** 输入行 */
public class EditViewDTO extends BaseFormDTO {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
