/*
 * Serializable description of one floating button. moduleId names the module asked for the button
 * and becomes the router URI scheme. positionId is passed to that module as a query value. iconId,
 * when not empty, names a drawable that replaces the button's image.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto;

import java.io.Serializable;

public class HoverItemDTO implements Serializable {
    private String moduleId;
    private String instanceId;
    private String iconId;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    private String positionId;
}
