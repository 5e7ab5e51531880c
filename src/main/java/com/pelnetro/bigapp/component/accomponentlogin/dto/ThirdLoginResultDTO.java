/*
 * Serializable bean for a third-party login result: bindUser (false until set) and the thirdUnid
 * string (null until set), each with a plain getter and setter.
 */
package com.pelnetro.bigapp.component.accomponentlogin.dto;

import java.io.Serializable;

/** Request or answer body: bindUser thirdUnid. */
public class ThirdLoginResultDTO implements Serializable {

    private boolean bindUser;
    private String thirdUnid;

    public boolean isBindUser() {
        return bindUser;
    }

    public void setBindUser(boolean bindUser) {
        this.bindUser = bindUser;
    }

    public String getThirdUnid() {
        return thirdUnid;
    }

    public void setThirdUnid(String thirdUnid) {
        this.thirdUnid = thirdUnid;
    }

}
