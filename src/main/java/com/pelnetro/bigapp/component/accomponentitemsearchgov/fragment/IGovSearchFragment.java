package com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment;

/**
 * 描述:搜索接口
 */
public interface IGovSearchFragment {
    /**
     * 关键词筛选搜索
     */
    void autoRefresh();

    /**
     * 关键词赋值
     */
    void setKeyword(String keyword,String mode, String positionId , String instanceId);
}
