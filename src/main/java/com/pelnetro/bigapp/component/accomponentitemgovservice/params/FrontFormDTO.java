/*
 * Serializable holder of a pre-form: the service name and the form content kept as one string,
 * which this class neither builds nor parses.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.params;

import java.io.Serializable;

/** 办事前置表单 */
public class FrontFormDTO implements Serializable {

    private String serviceName;
    private String frontFormStr;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getFrontFormStr() {
        return frontFormStr;
    }

    public void setFrontFormStr(String frontFormStr) {
        this.frontFormStr = frontFormStr;
    }
}
