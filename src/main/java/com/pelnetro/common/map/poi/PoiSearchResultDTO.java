package com.pelnetro.common.map.poi;

import java.util.List;

/**
 * One page of places found by the map component, with the search it answers.
 */
public class PoiSearchResultDTO {
    private List<PoiItemDTO> pois;
    private PoiQuery query;

    public List<PoiItemDTO> getPois() { return pois; }
    public PoiQuery getQuery() { return query; }
}
