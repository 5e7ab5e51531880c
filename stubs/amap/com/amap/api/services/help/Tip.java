/* Stand-in for the AMap (Gaode) search SDK's tip (see Inputtips): a place's name, address and point. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceServer;
import com.google.gson.JsonObject;

public class Tip {
    private final JsonObject place;

    Tip(JsonObject place) {
        this.place = place;
    }

    public String getName() {
        return PlaceServer.text(place, "name");
    }

    public String getAddress() {
        return PlaceServer.text(place, "address");
    }

    public LatLonPoint getPoint() {
        return new LatLonPoint(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
    }
}
