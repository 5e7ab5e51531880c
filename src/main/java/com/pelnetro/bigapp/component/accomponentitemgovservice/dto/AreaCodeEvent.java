/*
 * Holds one area code string, null until set. It is a plain mutable Serializable holder with no
 * checks.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 区域切换事件 */
public class AreaCodeEvent implements Serializable {

    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
