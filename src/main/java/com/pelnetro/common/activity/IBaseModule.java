package com.pelnetro.common.activity;

/** A module made by ModuleManager.getModule: told its instance id. */
public interface IBaseModule {
    void init(String moduleId);
}
