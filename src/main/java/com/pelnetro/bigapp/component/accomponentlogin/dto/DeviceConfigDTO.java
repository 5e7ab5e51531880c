/*
 * Serializable bean carrying phoneBandFlag, phoneCheckNum and faceBandFlag, each with a plain
 * getter and setter and no checks; unset fields stay false and 0.
 */
package com.pelnetro.bigapp.component.accomponentlogin.dto;

import java.io.Serializable;

/** Request or answer body: phoneBandFlag phoneCheckNum faceBandFlag. */
public class DeviceConfigDTO implements Serializable {

    private boolean phoneBandFlag;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int phoneCheckNum;
    private boolean faceBandFlag;

    public boolean isPhoneBandFlag() {
        return phoneBandFlag;
    }

    public void setPhoneBandFlag(boolean phoneBandFlag) {
        this.phoneBandFlag = phoneBandFlag;
    }

    public int getPhoneCheckNum() {
        return phoneCheckNum;
    }

    public void setPhoneCheckNum(int phoneCheckNum) {
        this.phoneCheckNum = phoneCheckNum;
    }

    public boolean isFaceBandFlag() {
        return faceBandFlag;
    }

    public void setFaceBandFlag(boolean faceBandFlag) {
        this.faceBandFlag = faceBandFlag;
    }

}
