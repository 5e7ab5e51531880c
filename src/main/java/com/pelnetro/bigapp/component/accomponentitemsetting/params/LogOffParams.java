/*
 * Carries the account cancellation request's SMS code, reason and password on top of whatever
 * BaseParams supplies. It only stores values, and each field stays null until its setter is
 * called.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request of the account cancellation: the SMS code, the reason, the password. */
public class LogOffParams extends BaseParams {

    private String msgCode;
    private String reason;
    private String pwd;

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
