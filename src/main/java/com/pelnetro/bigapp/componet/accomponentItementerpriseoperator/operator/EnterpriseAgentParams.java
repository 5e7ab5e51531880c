package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request body adding an operator: the operator's phone and the SMS code sent to it. */
public class EnterpriseAgentParams extends BaseParams {

    private String phone;
    private String vertifyCode;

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
}
