/*
 * Wraps the list of materials in one object. The list is null until set and is kept by reference,
 * not copied.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;
import java.util.List;

/** 申报材料列表 */
public class DeclareMaterialsListDTO implements Serializable {

    private List<DeclareMaterialsDTO> list;

    public List<DeclareMaterialsDTO> getList() {
        return list;
    }

    public void setList(List<DeclareMaterialsDTO> list) {
        this.list = list;
    }
}
