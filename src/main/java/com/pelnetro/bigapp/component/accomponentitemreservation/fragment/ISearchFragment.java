package com.pelnetro.bigapp.component.accomponentitemreservation.fragment;

/**
 * 搜索列表相关
 */
public interface ISearchFragment {
    /**
     * 刷新
     */
    void autoRefresh();

    /**
     * 搜索
     * @param searchText 搜索内容
     * @param topDeptName 部门名称
     */
    void setKeyword(String searchText, String topDeptName);
}
