/*
 * Describes one theme by four strings: a display name, a value, an icon image address and a
 * remark, each null until its setter runs.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import java.io.Serializable;

/** 主题 */
public class GovThemeDTO implements Serializable {

    private String name;
    private String value;
    private String iconUrl;
    /**
     * The remark is free text; no format is checked here.
     */
    private String remark;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
