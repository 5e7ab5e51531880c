/*
 * A write-only request for a new complaint, built through setters on top of BaseParams. type stays
 * 0 and the text fields stay null when they are not set.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * 提交投诉：标题、内容、图片（JSON 串）、类型
 */
public class ComplaintInfoParams extends BaseParams {
    private String title;
    private String content;
    private String picIds;
    private int type;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public void setType(int type) {
        this.type = type;
    }
}
