/*
 * A search result category with a name, a nameCn label and an integer sort key.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import java.io.Serializable;

/** 搜索结果分类 */
public class Tab implements Serializable {

    private String name;
    private String nameCn;
    /**
     * Sort is a plain int; ordering the tabs by it is left to the code that reads them.
     */
    private int sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
