package com.pelnetro.bigapp.component.accomponentitemauthcenter.dto;

import java.io.Serializable;

/** Request or answer body: authType authName. */
public class AuthWayDTO implements Serializable {

    private int authType;
    private String authName;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

}
