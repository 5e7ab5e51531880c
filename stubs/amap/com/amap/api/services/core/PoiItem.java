/* Stand-in for the AMap (Gaode) search SDK's place (see PlaceServer): one place of the server's answer. */
package com.amap.api.services.core;

import com.google.gson.JsonObject;

/**
 * Reads each field by name from the place's JSON. Text fields give null when absent or JSON null,
 * while getLatLonPoint needs both latitude and longitude present.
 */
public class PoiItem {
    private final JsonObject place;

    public PoiItem(JsonObject place) {
        this.place = place;
    }

    public String getTitle() {
        return PlaceServer.text(place, "name");
    }

    public String getSnippet() {
        return PlaceServer.text(place, "address");
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
    }

    public String getProvinceName() {
        return PlaceServer.text(place, "province");
    }

    public String getCityName() {
        return PlaceServer.text(place, "city");
    }

    public String getCityCode() {
        return PlaceServer.text(place, "cityCode");
    }

    public String getAdName() {
        return PlaceServer.text(place, "district");
    }

    public String getAdCode() {
        return PlaceServer.text(place, "adCode");
    }

    public String getTel() {
        return PlaceServer.text(place, "tel");
    }

    public String getPostcode() {
        return PlaceServer.text(place, "postcode");
    }

    public String getEmail() {
        return PlaceServer.text(place, "email");
    }
}
