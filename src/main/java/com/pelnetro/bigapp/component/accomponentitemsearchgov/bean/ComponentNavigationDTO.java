/*
 * Extends ModuleDTO with an options field of type CustomOptionsDTO, which is public and also has a
 * getter and setter; toString prints only that field.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.bean;

import com.pelnetro.common.dto.ModuleDTO;

public class ComponentNavigationDTO extends ModuleDTO {


    public CustomOptionsDTO options;

    public CustomOptionsDTO getOptions() {
        return options;
    }

    public void setOptions(CustomOptionsDTO options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "ComponentNavigationDTO{" +
                ", options=" + options +
                '}';
    }
}
