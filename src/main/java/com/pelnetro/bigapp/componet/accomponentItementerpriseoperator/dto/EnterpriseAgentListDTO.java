/*
 * Serializable bean for one row of the enterprise operator list: the same id, names, phone and
 * photo as the detail bean, plus lastdate as a number instead of a formatted time.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.dto;

import java.io.Serializable;

/** An operator of the enterprise, as listed. */
public class EnterpriseAgentListDTO implements Serializable {

    private String id;
    private String nickName;
    private String realName;
    private String phone;
    private String photo;
    /**
     * A long that stays 0 when it is never set; this class fixes no unit for it.
     */
    private long lastdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }
}
