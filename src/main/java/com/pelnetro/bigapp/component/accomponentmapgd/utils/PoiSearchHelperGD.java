/*
 * Runs an asynchronous keyword POI search around a point with the AMap search SDK and delivers the
 * results to an OnPoiSearchListener as the app's own DTOs. poiSearch stores a new query and search
 * object in fields, sets paging, a center and a circular bound, then starts the request. The
 * callback accepts only SDK code 1000. It also rejects any response whose page number or query
 * string differs from the latest stored query. Accepted results are converted item by item, and
 * the query echoed back is built from the stored query.
 */
package com.pelnetro.bigapp.component.accomponentmapgd.utils;

import android.app.Activity;
import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelnetro.common.map.poi.OnPoiSearchListener;
import com.pelnetro.common.map.poi.PoiItemDTO;
import com.pelnetro.common.map.poi.PoiQuery;
import com.pelnetro.common.map.poi.PoiSearchResultDTO;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchHelperGD {
    private Context context;
    private OnPoiSearchListener onPoiSearchListener;
    /**
     * Holds the most recent request. Both the stale-response check and the echoed PoiQuery read
     * this field instead of the response's own query.
     */
    PoiSearch.Query query;
    PoiSearch poiSearch;

    public PoiSearchHelperGD(Activity activity, OnPoiSearchListener onPoiSearchListener) {
        // Only the application context is kept, and every PoiSearch is created with it.
        this.context = activity.getApplicationContext();
        this.onPoiSearchListener = onPoiSearchListener;
    }

    /**
     * range is the radius of the circular search bound around (latitude, longitude). pageNum and
     * pageSize are passed straight to the SDK query.
     */
    public void poiSearch(final String key, final double latitude, final double longitude, int range, int pageNum, int pageSize) {
        // A null key searches with an empty keyword, and getPoiQuery reports it back as "".
        if (key == null) {
            query = new PoiSearch.Query("", "", "");//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        } else {
            query = new PoiSearch.Query(key, "", "");
        }
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);
        query.setLocation(new LatLonPoint(latitude, longitude));
        // Created without a query; the query is attached by setQuery below.
        poiSearch = new PoiSearch(context, null);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), range));
        poiSearch.setQuery(query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // The SDK reports success with code 1000, and every other code becomes onError.
                if (i == 1000) {
                    if (poiResult == null || poiResult.getPois() == null) {
                        onPoiSearchListener.onError();
                        return;
                    }
                    PoiSearch.Query query = poiResult.getQuery();
                    // Example: the caller requests page 1, then page 2 before page 1 returns.
                    // this.query now holds page 2, so the late page-1 response fails the page
                    // check and is reported as onError.
                    if (query.getPageNum() != PoiSearchHelperGD.this.query.getPageNum() ||
                            !query.getQueryString().equals(PoiSearchHelperGD.this.query.getQueryString())) {
                        onPoiSearchListener.onError();
                        return;
                    }
                    PoiSearchResultDTO searchResultDTO = new PoiSearchResultDTO();
                    searchResultDTO.setPois(getPoiItemDTOs(poiResult.getPois()));
                    // The echoed query comes from the stored field plus the caller's key, not from
                    // the response.
                    searchResultDTO.setQuery(getPoiQuery(PoiSearchHelperGD.this.query, key));
                    searchResultDTO.setPageCount(poiResult.getPageCount());
                    onPoiSearchListener.onSuccess(searchResultDTO);
                } else {
                    onPoiSearchListener.onError();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        // Returns immediately. The listener is called later with either onSuccess or onError.
        poiSearch.searchPOIAsyn();
    }


    private PoiQuery getPoiQuery(PoiSearch.Query query, String key) {
        PoiQuery poiQuery = new PoiQuery();
        poiQuery.setCity(query.getCity());
        if (query.getLocation() != null) {
            poiQuery.setLatitude(query.getLocation().getLatitude());
            poiQuery.setLongitude(query.getLocation().getLongitude());
        }
        poiQuery.setPageNum(query.getPageNum());
        // Treats page 1 as the first page: pageNum 1 gives true and pageNum 2 gives false.
        poiQuery.setFirstPage(query.getPageNum() == 1);
        poiQuery.setPageSize(query.getPageSize());
        poiQuery.setQueryString(query.getQueryString());
        if (key == null) {
            poiQuery.setKey("");
        } else {
            poiQuery.setKey(key);
        }
        return poiQuery;
    }


    private List<PoiItemDTO> getPoiItemDTOs(List<PoiItem> poiResult) {
        // A null list gives null. Null items are skipped, so three items with one null give a list
        // of two.
        if (poiResult == null) {
            return null;
        }
        List<PoiItemDTO> poiItemDTOs = new ArrayList<>();
        for (PoiItem poiItem : poiResult) {
            PoiItemDTO poiItemDTO = getPoiItemDTO(poiItem);
            if (poiItemDTO != null) {
                poiItemDTOs.add(poiItemDTO);
            }
        }
        return poiItemDTOs;
    }

    private PoiItemDTO getPoiItemDTO(PoiItem poiItem) {
        if (poiItem == null) {
            return null;
        }
        PoiItemDTO poiItemDTO = new PoiItemDTO();
        poiItemDTO.setAdCode(poiItem.getAdCode());
        poiItemDTO.setAdName(poiItem.getAdName());
        poiItemDTO.setCityCode(poiItem.getCityCode());
        poiItemDTO.setCityName(poiItem.getCityName());
        poiItemDTO.setEmail(poiItem.getEmail());
        // When the SDK item has no point, latitude and longitude stay at the DTO's defaults.
        if (poiItem.getLatLonPoint() != null) {
            poiItemDTO.setLatitude(poiItem.getLatLonPoint().getLatitude());
            poiItemDTO.setLongitude(poiItem.getLatLonPoint().getLongitude());
        }
        poiItemDTO.setPostcode(poiItem.getPostcode());
        poiItemDTO.setProvinceName(poiItem.getProvinceName());
        poiItemDTO.setSnippet(poiItem.getSnippet());
        poiItemDTO.setTel(poiItem.getTel());
        poiItemDTO.setTitle(poiItem.getTitle());
        return poiItemDTO;
    }

}
