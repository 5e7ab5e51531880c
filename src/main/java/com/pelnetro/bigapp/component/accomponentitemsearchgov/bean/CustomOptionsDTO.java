package com.pelnetro.bigapp.component.accomponentitemsearchgov.bean;

import java.io.Serializable;
import java.util.List;

/** 搜索栏实例配置：关键词位置、搜索范围、是否显示热门搜索 */
public class CustomOptionsDTO implements Serializable {

    private String positionId;
    private List<String> searchScope;
    private boolean hotKeyword;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public List<String> getSearchScope() {
        return searchScope;
    }

    public void setSearchScope(List<String> searchScope) {
        this.searchScope = searchScope;
    }

    public boolean isHotKeyword() {
        return hotKeyword;
    }

    public void setHotKeyword(boolean hotKeyword) {
        this.hotKeyword = hotKeyword;
    }
}
