/*
 * Serializable pair of a string type and an ExpendInfoFormValue. No serialVersionUID is declared,
 * so Java derives one from the class's shape, and editing its members changes that id.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

/**
 * <p>Title:扩展接口信息</p>
 */
public class ExpendInfoForm implements Serializable {
      private String type;
      private ExpendInfoFormValue value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ExpendInfoFormValue getValue() {
        return value;
    }

    public void setValue(ExpendInfoFormValue value) {
        this.value = value;
    }
}
