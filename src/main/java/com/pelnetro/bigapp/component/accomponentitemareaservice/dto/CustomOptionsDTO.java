/*
 * Carries toggles for a hot keyword and a search history, a positionId, and a list of strings in
 * addFunction. It is a mutable bean with public fields and accessors.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.dto;

import java.util.List;

public class   CustomOptionsDTO {

    public boolean hotKeyword;
    public boolean searchHistory;
    public String positionId;

    public List<String> addFunction;

    public boolean isHotKeyword() {
        return hotKeyword;
    }

    public void setHotKeyword(boolean hotKeyword) {
        this.hotKeyword = hotKeyword;
    }

    public boolean isSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(boolean searchHistory) {
        this.searchHistory = searchHistory;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * The getAddFunctionDTOArrayList and setAddFunctionDTOArrayList pair reads and writes the
     * addFunction field directly, so a caller's list is stored and returned as the same instance.
     */
    public List<String> getAddFunctionDTOArrayList() {
        return addFunction;
    }

    public void setAddFunctionDTOArrayList(List<String> addFunctionDTOArrayList) {
        this.addFunction = addFunctionDTOArrayList;
    }
}
