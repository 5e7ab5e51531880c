/*
 * Answers the map component's routed calls with the Gaode (AMap) services: the current location
 * through GaodeLocationHelper, a nearby place search through PoiSearchHelperGD, and suggestions
 * for a typed key through AMap's Inputtips. Each method starts its request and returns, and the
 * answer arrives later through the RouterCallback. For the two searches, success gives code 0 with
 * a PoiSearchResultDTO and failure gives code 1 with no data.
 */
package com.pelnetro.bigapp.component.accomponentmapgd;

import android.app.Activity;
import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentmapgd.utils.GaodeLocationHelper;
import com.pelnetro.bigapp.component.accomponentmapgd.utils.PoiSearchHelperGD;
import com.pelnetro.common.dto.LocationDTO;
import com.pelnetro.common.map.poi.OnPoiSearchListener;
import com.pelnetro.common.map.poi.PoiItemDTO;
import com.pelnetro.common.map.poi.PoiSearchResultDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：地图服务实现类
 */
public class ImplementMethod {

    /**
     * A screen asks with its activity, on which the location permission is asked; any other context locates at once.
     */
    public void locationData(Context context, RouterCallback<LocationDTO> callback) {
        // Only an Activity is passed on as the screen; for a service or application context the
        // helper gets null plus the plain context.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        new GaodeLocationHelper(activity, context, callback).requestLocation();
    }

    /**
     * Code 0 carries the page of places; an error gives code 1 and no data.
     */
    public void poiSearch(Context context, final RouterCallback<PoiSearchResultDTO> callback, String key, double latitude,
                          double longitude, int range, int pageNum, int pageSize) {
        // The context must be an Activity here; any other context fails this cast with
        // ClassCastException before the search starts.
        new PoiSearchHelperGD((Activity) context, new OnPoiSearchListener() {
            @Override
            public void onSuccess(PoiSearchResultDTO result) {
                // The helper's result is passed through unchanged, with a null message.
                callback.callback(new RouterCallback.Result<>(0, null, result));
            }

            @Override
            public void onError() {
                callback.callback(new RouterCallback.Result<PoiSearchResultDTO>(1, null, null));
            }
        }).poiSearch(key, latitude, longitude, range, pageNum, pageSize);
    }

    /**
     * The places whose name or address holds the typed key, as POIs (title, address, point); no query is given back.
     */
    public void inputTipQuery(Context context, final RouterCallback<PoiSearchResultDTO> callback, String key, String cityName) {
        // Built from the application context, so any Context works for this query, unlike
        // poiSearch.
        Inputtips inputtips = new Inputtips(context.getApplicationContext(), new InputtipsQuery(key, cityName));
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tips, int code) {
                // 1000 is the success code of AMap's search callbacks; any other code ends with
                // code 1 and no list.
                if (code != 1000) {
                    callback.callback(new RouterCallback.Result<PoiSearchResultDTO>(1, null, null));
                    return;
                }
                List<PoiItemDTO> pois = new ArrayList<>();
                for (Tip tip : tips) {
                    PoiItemDTO poi = new PoiItemDTO();
                    poi.setTitle(tip.getName());
                    poi.setSnippet(tip.getAddress());
                    // A tip may come without a point; its POI then keeps whatever latitude and
                    // longitude PoiItemDTO starts with.
                    if (tip.getPoint() != null) {
                        poi.setLatitude(tip.getPoint().getLatitude());
                        poi.setLongitude(tip.getPoint().getLongitude());
                    }
                    pois.add(poi);
                }
                PoiSearchResultDTO result = new PoiSearchResultDTO();
                result.setPois(pois);
                callback.callback(new RouterCallback.Result<>(0, null, result));
            }
        });
        // The query runs in the background and the listener above answers afterwards.
        inputtips.requestInputtipsAsyn();
    }
}
