/*
 * Serializable stored address with a recipient name and phone, the province, city and county
 * names, an area code and a free-text detail line. type and isDefault are ints, and both read 0
 * when they are not set.
 */
package com.pelnetro.innochina.entity.dto.user.address;

import java.io.Serializable;

/** A stored delivery address of the user: id type userName phone province city county areaCode detailAddress isDefault (1 = default). */
public class UserAddressDTO implements Serializable {

    private String id;
    private int type;
    private String userName;
    private String phone;
    private String province;
    private String city;
    private String county;
    /**
     * Kept as a separate code next to the province, city and county names; setting one does not
     * update the others.
     */
    private String areaCode;
    private String detailAddress;
    /**
     * An int rather than a boolean: 1 marks the default address, any other value does not, and
     * unset means 0.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
