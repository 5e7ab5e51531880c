package com.pelnetro.innochina.core.entity.params.base;

import com.pelnetro.common.http.BaseParamsInits;

import java.io.Serializable;

/**
 * Base of every request body: the app and area the request is made for.
 */
public class BaseParams implements Serializable {

    private String appId = BaseParamsInits.getAppId();
    private String siteAreaCode = BaseParamsInits.getSiteAreaCode();

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSiteAreaCode() {
        return siteAreaCode;
    }

    public void setSiteAreaCode(String siteAreaCode) {
        this.siteAreaCode = siteAreaCode;
    }
}
