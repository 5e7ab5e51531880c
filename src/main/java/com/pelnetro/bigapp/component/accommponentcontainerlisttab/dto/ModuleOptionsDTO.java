package com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto;

import com.pelnetro.common.dto.ModuleDTO;

import java.util.List;

/** A list tab's configuration: its navigation bar and the modules it stacks. */
public class ModuleOptionsDTO extends ModuleDTO {
    private NagivationBarDTO options;
    private List<ModuleDTO> moduleList;

    public NagivationBarDTO getOptions() {
        return options;
    }

    public List<ModuleDTO> getModuleList() {
        return moduleList;
    }
}
