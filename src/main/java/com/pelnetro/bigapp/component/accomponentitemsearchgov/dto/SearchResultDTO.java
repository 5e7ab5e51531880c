/*
 * Groups global-search results into five lists, one per source: affairs, departments, themes,
 * service guides and news articles. Each list is independent and stays null until its setter is
 * called. Every setter and getter stores or returns the list reference itself, with no copying and
 * no empty default, so callers must handle null.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import com.pelnetro.common.detail.ArticleListDTO;

import java.util.List;

/**
 * 描述:全局搜索
 */
public class SearchResultDTO {
    //    事项搜索
    private List<GovAffairListDTO> affairList;
    //    部门搜索
    private List<GovDeptDTO> deptList;
    //    主题搜索
    private List<GovThemeDTO> themeList;
    //    服务指南搜索
    private List<ServiceListDTO> serviceList;
    //    新闻搜索
    private List<ArticleListDTO> newsList;

    public List<GovAffairListDTO> getAffairList() {
        return affairList;
    }

    public void setAffairList(List<GovAffairListDTO> affairList) {
        this.affairList = affairList;
    }

    public List<GovDeptDTO> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<GovDeptDTO> deptList) {
        this.deptList = deptList;
    }

    public List<GovThemeDTO> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<GovThemeDTO> themeList) {
        this.themeList = themeList;
    }

    public List<ServiceListDTO> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceListDTO> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * News entries use ArticleListDTO from the common detail package instead of a type from this
     * component.
     */
    public List<ArticleListDTO> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<ArticleListDTO> newsList) {
        this.newsList = newsList;
    }
}
