/*
 * Request parameters built on BaseParams carrying a phone, a verification code in vertifyCode, a
 * thirdUnid and a third login type, each with a plain getter and setter.
 */
package com.pelnetro.bigapp.component.accomponentlogin.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request or answer body: phone vertifyCode thirdUnid thirdLoginType. */
public class BindPhoneParams extends BaseParams {

    private String phone;
    private String vertifyCode;
    private String thirdUnid;
    /**
     * A boxed Integer, unlike the int in ThirdLoginParams, so it can stay null when it is never
     * set.
     */
    private Integer thirdLoginType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVertifyCode() {
        return vertifyCode;
    }

    public void setVertifyCode(String vertifyCode) {
        this.vertifyCode = vertifyCode;
    }

    public String getThirdUnid() {
        return thirdUnid;
    }

    public void setThirdUnid(String thirdUnid) {
        this.thirdUnid = thirdUnid;
    }

    public Integer getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(Integer thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

}
