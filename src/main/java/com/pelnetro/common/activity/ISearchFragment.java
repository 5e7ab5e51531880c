package com.pelnetro.common.activity;

/**
 * A search result page: takes the keyword (with the search service's base url and the keyword position) and
 * refreshes.
 */
public interface ISearchFragment {

    void setKeyword(String keyword, String baseUrl, String positionId);

    void autoRefresh();
}
