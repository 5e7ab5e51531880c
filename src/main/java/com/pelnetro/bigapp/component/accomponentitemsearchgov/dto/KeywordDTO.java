/*
 * Wraps one suggested keyword for the search box in a single string that is null until set.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import java.io.Serializable;

/** 搜索框提示词 */
public class KeywordDTO implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
