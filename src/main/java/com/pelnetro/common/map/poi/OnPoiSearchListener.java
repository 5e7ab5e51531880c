package com.pelnetro.common.map.poi;

/**
 * Hears a place search of the map component: a page of places, or an error.
 */
public interface OnPoiSearchListener {
    void onSuccess(PoiSearchResultDTO result);

    void onError();
}
