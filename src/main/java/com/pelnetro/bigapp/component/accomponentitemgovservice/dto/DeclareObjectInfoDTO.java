/*
 * Holds the applicant's details as thirteen nullable strings: name, sex, ID type and number,
 * legalMan, mobile, phone, email, address, and a contact's name, sex value, ID and mobile. No
 * format is checked, so every value is stored exactly as given.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 申请人（单位）信息 */
public class DeclareObjectInfoDTO implements Serializable {

    private String applyName;
    /**
     * sex is a single field here, while DeclareAgentInfoDTO keeps contactSex and contactSexValue
     * side by side. The two classes share no type for these values.
     */
    private String sex;
    private String idCardType;
    private String idCard;
    private String legalMan;
    /**
     * mobile and phone are separate fields, and either may be null while the other is set.
     */
    private String mobile;
    private String phone;
    private String email;
    private String address;
    /**
     * The contact fields reuse names found in DeclareAgentInfoDTO but are separate storage.
     * Setting a value in one class does not change the other.
     */
    private String contactName;
    private String contactSexValue;
    private String contactIdCard;
    private String contactMobile;

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getLegalMan() {
        return legalMan;
    }

    public void setLegalMan(String legalMan) {
        this.legalMan = legalMan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactSexValue() {
        return contactSexValue;
    }

    public void setContactSexValue(String contactSexValue) {
        this.contactSexValue = contactSexValue;
    }

    public String getContactIdCard() {
        return contactIdCard;
    }

    public void setContactIdCard(String contactIdCard) {
        this.contactIdCard = contactIdCard;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
}
