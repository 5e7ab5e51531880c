package com.pelnetro.common.dto;

/** A module instance's configuration with its options of type T. */
public class CommonModuleDTO<T> extends ModuleDTO {

    private T options;

    public T getOptions() {
        return options;
    }

    public void setOptions(T options) {
        this.options = options;
    }
}
