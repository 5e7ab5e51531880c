/*
 * Request parameters built on BaseParams for a third-party login: the third-party user's uid,
 * name, gender and iconurl, plus the login type, each with a plain getter and setter and no
 * checks.
 */
package com.pelnetro.bigapp.component.accomponentlogin.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request or answer body: uid name gender iconurl thirdLoginType. */
public class ThirdLoginParams extends BaseParams {

    private String uid;
    private String name;
    private String gender;
    private String iconurl;
    /**
     * A primitive int, so an unset type reads as 0 rather than null.
     */
    private int thirdLoginType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public int getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(int thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

}
