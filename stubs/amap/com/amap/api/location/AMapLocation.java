/*
 * Stand-in for the AMap (Gaode) location SDK's fix (see AMapLocationClient): a position with an error code, 0 for a
 * fix; the address parts stay empty, as no server looks them up.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";

    AMapLocation() {
        super("lbs");
    }

    /** A fix at "latitude,longitude", or an error when the text holds no position. */
    static AMapLocation of(String position) {
        AMapLocation location = new AMapLocation();
        String[] parts = position == null ? new String[0] : position.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = 1;
            location.errorInfo = "no position for this device: " + position;
        }
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNum() {
        return null;
    }

    public String getPoiName() {
        return null;
    }
}
