/*
 * Stand-in for the AMap (Gaode) search SDK's place search (see com.amap.api.services.core.PlaceServer): the places
 * within the bound's radius whose name or address holds the keyword, nearest first, one page; the listener hears
 * 1000 with the page, or another code when the server did not answer. Pages count from 1 (a lower number asks for
 * the first); the query's location is the bound's centre.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceServer;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the query and the optional bound into one /place/around request through PlaceServer. It
 * hands the listener a PoiResult page, or a null result with NO_ANSWER.
 */
public class PoiSearch {

    public static final int SUCCESS = 1000;
    public static final int NO_ANSWER = 1802;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;
        private LatLonPoint location;

        /**
         * The category argument is dropped here, unlike the AMap SDK, which filters places by it.
         */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public LatLonPoint getLocation() {
            return location;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("keyword", asked.getQueryString());
        params.put("city", asked.getCity());
        if (bound != null) {
            // The bound's centre is written into the asked query, so its getLocation reports the
            // last bounded search.
            asked.location = bound.center;
            params.put("latitude", bound.center.getLatitude());
            params.put("longitude", bound.center.getLongitude());
            params.put("radius", bound.radius);
        }
        params.put("page", Math.max(asked.getPageNum(), 1));
        params.put("size", asked.getPageSize());
        PlaceServer.ask("/place/around", params, new PlaceServer.Answer() {
            @Override
            public void answer(JsonObject page) {
                if (listener == null) {
                    return;
                }
                if (page == null) {
                    listener.onPoiSearched(null, NO_ANSWER);
                    return;
                }
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (JsonElement place : page.getAsJsonArray("places")) {
                    pois.add(new PoiItem(place.getAsJsonObject()));
                }
                listener.onPoiSearched(new PoiResult(asked, pois, page.get("pageCount").getAsInt()), SUCCESS);
            }
        });
    }
}
