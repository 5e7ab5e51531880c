/*
 * Carries a login request: phone, password, verification code, a login type and a push client id.
 * The string fields stay null when not sent, and only some of them matter for a given login type.
 */
package com.pelnetro.innochina.entity.params.user;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request or answer body: phone pwd vertifyCode loginType pushClientId. */
public class LoginParams extends BaseParams {

    private String phone;
    private String pwd;
    private String vertifyCode;
    /**
     * A bare int code with no enum type here. LoginType defines 1 for password and 2 for SMS code,
     * and the field stays 0 until set, a value neither constant uses.
     */
    private int loginType;
    private String pushClientId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVertifyCode() {
        return vertifyCode;
    }

    public void setVertifyCode(String vertifyCode) {
        this.vertifyCode = vertifyCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getPushClientId() {
        return pushClientId;
    }

    public void setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
    }

}
