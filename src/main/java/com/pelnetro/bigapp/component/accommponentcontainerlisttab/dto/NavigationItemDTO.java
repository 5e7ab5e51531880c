package com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto;

/** One item of a navigation bar: "title", "icon" or a component's module (moduleId, instanceId). */
public class NavigationItemDTO {
    private String moduleId;
    private String instanceId;

    public String getModuleId() {
        return moduleId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
