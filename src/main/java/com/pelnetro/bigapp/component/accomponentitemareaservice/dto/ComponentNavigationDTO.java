/*
 * Holds a reference to a navigation bar component: an instance id and a module id that
 * AreaServiceFragment combines into a router URI to load the toolbar fragment, plus custom
 * options. It is a plain bean whose fields are public and also reachable through getters and
 * setters.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.dto;

/**
 * 组件导航栏DTO
 */
public class ComponentNavigationDTO {
    /**
     * 组件实例ID
     */
    public String instanceId;
    /**
     * 组件模板
     */
    public String moduleId;

    public CustomOptionsDTO options;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public CustomOptionsDTO getOptions() {
        return options;
    }

    public void setOptions(CustomOptionsDTO options) {
        this.options = options;
    }
}
