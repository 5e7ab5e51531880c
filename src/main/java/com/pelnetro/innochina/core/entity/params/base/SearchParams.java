/*
 * Search request with two text fields, keyword and keywords, each null unless set. It is sent with
 * BaseParams' app and area ids.
 */
package com.pelnetro.innochina.core.entity.params.base;


/** Request body: keyword keywords. */
public class SearchParams extends BaseParams {

    private String keyword;
    private String keywords;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
