/*
 * Carries a password reset request: the phone the account is found by, the new password and a
 * verification code. Unlike a password change, no old password is sent.
 */
package com.pelnetro.innochina.entity.params.user;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request or answer body: phone newPwd vertifyCode. */
public class ResetPasswordParams extends BaseParams {

    private String phone;
    private String newPwd;
    private String vertifyCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getVertifyCode() {
        return vertifyCode;
    }

    public void setVertifyCode(String vertifyCode) {
        this.vertifyCode = vertifyCode;
    }

}
