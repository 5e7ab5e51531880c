/*
 * Pairs a field name with a correct value and an error tip, all nullable strings. The class only
 * stores them and does no comparison against correctValue itself.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 前置表单字段校验规则 */
public class ErrorDetectionDto implements Serializable {

    private String fieldName;
    private String correctValue;
    private String errorTip;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getCorrectValue() {
        return correctValue;
    }

    public void setCorrectValue(String correctValue) {
        this.correctValue = correctValue;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }
}
