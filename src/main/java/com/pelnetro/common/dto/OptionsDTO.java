package com.pelnetro.common.dto;

import java.io.Serializable;

/** A module's configured options: its name, icon and position. */
public class OptionsDTO implements Serializable {

    private String name;
    private String icon;
    private String positionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
