package com.pelnetro.common.dto;

/** One configured module: the component id and this instance of it. */
public class ModuleDTO {

    private String moduleId;
    private String instanceId;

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
}
