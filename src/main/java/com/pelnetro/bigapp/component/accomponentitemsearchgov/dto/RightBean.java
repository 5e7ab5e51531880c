/*
 * One row of the categorised search result list: title flags a category title row, and tag names
 * the category the row belongs to. The constructor sets only the name, so the flag starts false
 * and the rest start null.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import java.io.Serializable;

/** 搜索结果分类的标题项 */
public class RightBean implements Serializable {

    public RightBean(String name) {
        this.name = name;
    }

    private String name;
    private boolean title;
    private String titleName;
    /**
     * ItemHeaderDecoration parses this tag with Integer.parseInt, so when set it must be a decimal
     * category index.
     */
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
