package com.pelnetro.common.moudlemanage;

/** Another id under which a module is reached (with extra parameters for it). */
public class ModuleAlias {
    private final String moduleId;
    private final String moduleAlias;
    private final String extraParams;

    public ModuleAlias(String moduleId, String moduleAlias, String extraParams) {
        this.moduleId = moduleId;
        this.moduleAlias = moduleAlias;
        this.extraParams = extraParams;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleAlias() {
        return moduleAlias;
    }

    public String getExtraParams() {
        return extraParams;
    }
}
