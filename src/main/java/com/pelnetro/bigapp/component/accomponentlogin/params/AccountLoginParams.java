/*
 * Request parameters built on BaseParams: the account and password strings, an int login type and
 * the push client id, each with a plain getter and setter.
 */
package com.pelnetro.bigapp.component.accomponentlogin.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request or answer body: account pwd loginType pushClientId. */
public class AccountLoginParams extends BaseParams {

    private String account;
    private String pwd;
    /**
     * An int, while LoginConfig.getLoginType hands out types as strings such as "5", so those
     * strings have to be converted to fill this field.
     */
    private int loginType;
    private String pushClientId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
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
