package com.pelnetro.common.dto;

import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

/** The login answer of the mobile login, as the session stores it. */
public class MobileLoginResultDTO extends LoginResultDTO {

    /** 1 when this device is bound to the account (the new-device check passed), 0 when not. */
    private int userBandDevice;

    public int getUserBandDevice() {
        return userBandDevice;
    }

    public void setUserBandDevice(int userBandDevice) {
        this.userBandDevice = userBandDevice;
    }
}
