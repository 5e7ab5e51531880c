/*
 * Lets a search activity push keyword, area, mode and type into a fragment, then trigger
 * reloading.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

/**
 * describe：搜索界面fragment的接口(用来在activity联动fragment的关键字数据更新)
 */
public interface IAffairsSearchFragment {

    void setKeyword(String keyword, String areaCode, String mode, String  type);

    /**
     * 自动刷新加载
     */
    void autoRefresh();
}
