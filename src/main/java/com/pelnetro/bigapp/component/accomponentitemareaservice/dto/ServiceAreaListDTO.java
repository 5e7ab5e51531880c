package com.pelnetro.bigapp.component.accomponentitemareaservice.dto;

import java.io.Serializable;

/** One area of the area-service page: its name, area code, header picture and the position of its services. */
public class ServiceAreaListDTO implements Serializable {

    private String name;
    private String areaCode;
    private String backgroundUrl;
    private String positionId;

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getPositionId() {
        return positionId;
    }
}
