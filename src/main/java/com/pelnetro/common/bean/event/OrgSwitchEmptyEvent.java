package com.pelnetro.common.bean.event;

/** A module asks the home page to show or hide its empty state. */
public class OrgSwitchEmptyEvent {
    private String moduleId;
    private boolean show;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
