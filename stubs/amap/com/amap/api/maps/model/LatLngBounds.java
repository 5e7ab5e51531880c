/* Stand-in for the AMap (Gaode) 3D map SDK's bounds (see com.amap.api.maps.MapView); nothing reads them here. */
package com.amap.api.maps.model;

public class LatLngBounds {

    public static class Builder {
        public Builder include(LatLng point) {
            return this;
        }
    }
}
