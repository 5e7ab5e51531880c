/*
 * Extends ModuleDTO with an options block; AreaServiceFragment reads its positionId and its
 * navigation bar reference.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.dto;

import com.pelnetro.common.dto.ModuleDTO;

public class ModuleOptionsDTO extends ModuleDTO {

    NagivationBarDTO options;

    public NagivationBarDTO getOptions() {
        return options;
    }

    public void setOptions(NagivationBarDTO options) {
        this.options = options;
    }
}
