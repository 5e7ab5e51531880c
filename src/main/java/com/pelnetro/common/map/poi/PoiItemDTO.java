package com.pelnetro.common.map.poi;

/**
 * A place found by the map search: its name (title), address (snippet) and coordinates.
 */
public class PoiItemDTO {
    private String title;
    private String snippet;
    private double latitude;
    private double longitude;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
