/*
 * Paged search request built on AppPageParams that adds keywords and an integer search type; the
 * class comment gives 1 for departments and 2 for items.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.params;

import com.pelnetro.innochina.core.entity.params.base.AppPageParams;

/** Search of bookable departments (searchType 1) or items (searchType 2) by keywords. */
public class ReserveAppPageSearchParams extends AppPageParams {

    private String keywords;
    /**
     * Left unset, the int defaults to 0, which matches neither documented type.
     */
    private int searchType;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
