/*
 * Holds the user's card-package profile. It combines personal identity (id, name, id card, phone,
 * sex, photo), the company the user acts for, the licence SDK's key pair and the licence area.
 * There are no setters, so no code here changes a value once the object is built.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;

/**
 * The user's card-package profile (electronic-certificate/personal-info): identity, the licence SDK's platform keys, the licence area's code and its province's and city's names.
 */
public class UserCardInfoDTO implements Serializable {

    private String userId;
    private String userName;
    private String idCard;
    private String phone;
    private String sex;
    /**
     * ak and sk are kept side by side as the licence SDK's pair; both are plain strings and may be
     * null if absent.
     */
    private String ak;
    private String sk;
    private String companyId;
    private String companyName;
    /**
     * Unlike cardType, which is a String, identityType is an int and reads 0 when unset.
     */
    private int identityType;
    private String cardType;
    /**
     * areaCode identifies the licence area; provinceName and cityName only name its province and
     * city and are not derived from the code here.
     */
    private String areaCode;
    private String provinceName;
    private String cityName;
    private String userRealPhoto;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getAk() {
        return ak;
    }

    public String getSk() {
        return sk;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getUserRealPhoto() {
        return userRealPhoto;
    }
}
