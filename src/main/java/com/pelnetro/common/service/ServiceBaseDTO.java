/*
 * Serializable holder of one service's five string fields, each with a plain getter and setter
 * that check nothing; being Serializable, it can be put whole into a Bundle or Intent.
 */
package com.pelnetro.common.service;

import java.io.Serializable;

/** A service entry: id, name, link, icon and remark. */
public class ServiceBaseDTO implements Serializable {

    /**
     * Every field starts null, as no constructor or default sets it.
     */
    private String id;
    private String name;
    private String url;
    private String iconUrl;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
