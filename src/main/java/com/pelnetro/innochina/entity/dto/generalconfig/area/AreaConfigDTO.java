/*
 * Serializable area record, so it can be put into an Intent or Bundle. It holds a region id, a
 * display name and a city code, all Strings with setters.
 */
package com.pelnetro.innochina.entity.dto.generalconfig.area;

import java.io.Serializable;

/** 区域：区域编码、名称、城市编码 */
public class AreaConfigDTO implements Serializable {

    private String regionInfoId;
    private String name;
    private String cityCode;

    public String getRegionInfoId() {
        return regionInfoId;
    }

    public void setRegionInfoId(String regionInfoId) {
        this.regionInfoId = regionInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
