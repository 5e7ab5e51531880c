/*
 * Request body for submitting a pre-form, extending BaseParams with three strings, the item id,
 * forUser and the form result, each null until its setter is called.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** 前置表单提交 */
public class ServicematterSubmitParams extends BaseParams {

    private String id;
    private String forUser;
    private String frontFormResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getForUser() {
        return forUser;
    }

    public void setForUser(String forUser) {
        this.forUser = forUser;
    }

    public String getFrontFormResult() {
        return frontFormResult;
    }

    public void setFrontFormResult(String frontFormResult) {
        this.frontFormResult = frontFormResult;
    }
}
