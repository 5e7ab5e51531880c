package com.pelnetro.common.map.poi;

/**
 * A place found by the map search: its name (title), address (snippet), coordinates and area.
 */
public class PoiItemDTO {
    private String title;
    private String snippet;
    private double latitude;
    private double longitude;
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String adName;
    private String adCode;
    private String tel;
    private String postcode;
    private String email;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setAdName(String adName) { this.adName = adName; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public void setTel(String tel) { this.tel = tel; }
    public void setPostcode(String postcode) { this.postcode = postcode; }
    public void setEmail(String email) { this.email = email; }
}
