/*
 * A read-only Serializable row of the complaint list: id, title and creation time as text, each
 * null until filled.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.bean;

import java.io.Serializable;

/**
 * 投诉列表项
 */
public class ComplaintInfoListDTO implements Serializable {
    private String id;
    private String title;
    private String createTimeStr;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
