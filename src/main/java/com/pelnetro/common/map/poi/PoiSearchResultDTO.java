package com.pelnetro.common.map.poi;

import java.util.List;

/**
 * One page of places found by the map component, with the search it answers and the number of pages.
 */
public class PoiSearchResultDTO {
    private List<PoiItemDTO> pois;
    private PoiQuery query;
    private int pageCount;

    public List<PoiItemDTO> getPois() { return pois; }
    public void setPois(List<PoiItemDTO> pois) { this.pois = pois; }
    public PoiQuery getQuery() { return query; }
    public void setQuery(PoiQuery query) { this.query = query; }
    public void setPageCount(int pageCount) { this.pageCount = pageCount; }
}
