/*
 * One trail point's latitude and longitude as strings, read-only here; InfoWinAdapter formats them
 * into the marker window.
 */
package com.pelnetro.bigapp.component.accomponentmapgd.dto;

import java.io.Serializable;

/**
 * 轨迹点：经纬度（字符串）
 */
public class StudentTraceBackDTO implements Serializable {
    private String latitude;
    private String longtitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }
}
