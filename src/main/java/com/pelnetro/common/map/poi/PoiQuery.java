package com.pelnetro.common.map.poi;

/**
 * The place search that gave a result page: its keyword, city, centre and page.
 */
public class PoiQuery {
    private String key;
    private String queryString;
    private String city;
    private int pageNum;
    private int pageSize;
    private boolean firstPage;
    private double latitude;
    private double longitude;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public void setQueryString(String queryString) { this.queryString = queryString; }
    public void setCity(String city) { this.city = city; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public void setFirstPage(boolean firstPage) { this.firstPage = firstPage; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
