/*
 * Extends the search bar options of SearchOptionsDTO with a search scope, a list of strings that
 * stays null until it is set.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.bean;

import java.io.Serializable;
import java.util.List;

/** 搜索栏实例配置：搜索开关（关键词位置、热门搜索、历史记录）之外加上搜索范围 */
public class CustomOptionsDTO extends SearchOptionsDTO implements Serializable {

    private List<String> searchScope;

    public List<String> getSearchScope() {
        return searchScope;
    }

    public void setSearchScope(List<String> searchScope) {
        this.searchScope = searchScope;
    }
}
