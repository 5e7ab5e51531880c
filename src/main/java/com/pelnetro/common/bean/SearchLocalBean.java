package com.pelnetro.common.bean;

import java.io.Serializable;

/**
 * What the location picker starts from: a place name and, when known, where to search around and how far (metres).
 */
public class SearchLocalBean implements Serializable {
    private String keyName;
    private double latitude;
    private double longitude;
    private int range;

    public String getKeyName() { return keyName; }
    public void setKeyName(String keyName) { this.keyName = keyName; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public int getRange() { return range; }
    public void setRange(int range) { this.range = range; }
}
