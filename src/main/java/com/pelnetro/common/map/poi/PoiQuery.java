package com.pelnetro.common.map.poi;

/**
 * The place search that gave a result page: its keyword, centre and page number.
 */
public class PoiQuery {
    private String key;
    private int pageNum;
    private double latitude;
    private double longitude;

    public String getKey() { return key; }
    public int getPageNum() { return pageNum; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
