/*
 * Settings bean for a search feature. It holds two switches (hot keywords and search history), the
 * module id of a keyword library, and a list of extra function entries, each with a getter and
 * setter.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.bean;

import java.util.List;

public class SearchOptionsDTO {

    private boolean hotKeyword;//开启热搜
    private String positionId; //关键词库的模块id
    private boolean searchHistory;//开启搜索历史记录
    /**
     * Null until setAddFunction is called. The getter returns the stored list reference itself, so
     * changes to it affect this bean.
     */
    private List<String> addFunction;

    public boolean isHotKeyword() {
        return hotKeyword;
    }

    public void setHotKeyword(boolean hotKeyword) {
        this.hotKeyword = hotKeyword;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public boolean isSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(boolean searchHistory) {
        this.searchHistory = searchHistory;
    }

    public List<String> getAddFunction(){
        return addFunction;
    }

    public void setAddFunction(List<String> addFunction) {
        this.addFunction = addFunction;
    }
}
