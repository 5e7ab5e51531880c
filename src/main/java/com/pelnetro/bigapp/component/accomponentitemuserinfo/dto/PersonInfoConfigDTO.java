package com.pelnetro.bigapp.component.accomponentitemuserinfo.dto;

import java.io.Serializable;

/** The profile card's configuration from the server: daily sign-in shown (1) or not. */
public class PersonInfoConfigDTO implements Serializable {

    private int signInSwitch;

    public boolean getSignInSwitch() {
        return signInSwitch == 1;
    }

    public void setSignInSwitch(int signInSwitch) {
        this.signInSwitch = signInSwitch;
    }
}
