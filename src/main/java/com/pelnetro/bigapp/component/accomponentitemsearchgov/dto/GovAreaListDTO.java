/*
 * Pairs an area's code and name with its sub-areas, which are held as AreaConfigDTO entries from
 * the shared config entities rather than as this type.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import com.pelnetro.innochina.entity.dto.generalconfig.area.AreaConfigDTO;
import java.io.Serializable;
import java.util.List;

/** 区域及下级区域 */
public class GovAreaListDTO implements Serializable {

    private String areaCode;
    private String areaName;
    /**
     * The sub-area list stays null until set, and the setter keeps the list it is given.
     */
    private List<AreaConfigDTO> subList;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<AreaConfigDTO> getSubList() {
        return subList;
    }

    public void setSubList(List<AreaConfigDTO> subList) {
        this.subList = subList;
    }
}
