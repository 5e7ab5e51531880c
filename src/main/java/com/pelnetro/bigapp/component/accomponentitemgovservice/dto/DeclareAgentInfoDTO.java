/*
 * Holds the agent's details: name, sex, ID document, mobile, email, address, a remark and an apply
 * name, each as a nullable string. The class only stores values and does no format checks, so ID
 * numbers, phone numbers and emails are kept exactly as given.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 经办人信息 */
public class DeclareAgentInfoDTO implements Serializable {

    private String contactName;
    /**
     * contactSex and contactSexValue are separate fields, and nothing keeps them in step. Setting
     * one leaves the other unchanged.
     */
    private String contactSex;
    private String contactSexValue;
    /**
     * contactIdCardType and contactIdCardTypeValue work the same way as the sex pair: two
     * independent fields with no link between them.
     */
    private String contactIdCardType;
    private String contactIdCardTypeValue;
    private String contactIdCard;
    private String contactMobile;
    private String contactEmail;
    private String contactAddress;
    private String remark;
    /**
     * applyName also exists in DeclareObjectInfoDTO. The two copies are separate fields, and
     * setting one does not change the other.
     */
    private String applyName;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactSex() {
        return contactSex;
    }

    public void setContactSex(String contactSex) {
        this.contactSex = contactSex;
    }

    public String getContactSexValue() {
        return contactSexValue;
    }

    public void setContactSexValue(String contactSexValue) {
        this.contactSexValue = contactSexValue;
    }

    public String getContactIdCardType() {
        return contactIdCardType;
    }

    public void setContactIdCardType(String contactIdCardType) {
        this.contactIdCardType = contactIdCardType;
    }

    public String getContactIdCardTypeValue() {
        return contactIdCardTypeValue;
    }

    public void setContactIdCardTypeValue(String contactIdCardTypeValue) {
        this.contactIdCardTypeValue = contactIdCardTypeValue;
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

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }
}
