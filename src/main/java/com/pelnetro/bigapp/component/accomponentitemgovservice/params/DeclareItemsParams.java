/*
 * Request body for submitting a filing, extending BaseParams with the item and service ids, the
 * pre-form result, a dynamic form string, an int handle state, two groups of personal fields, the
 * material list and the pickup and delivery choices. Every field is independent and set through
 * plain setters; nothing here checks that a group is complete or consistent.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;
import java.util.List;

/** 申报提交参数：表单、经办人/申请人的可编辑字段、材料、提交与领取方式 */
public class DeclareItemsParams extends BaseParams {

    /**
     * id and serviceId are separate strings, and the class requires neither to be set.
     */
    private String id;
    private String serviceId;
    /**
     * id, forUser and frontFormResult share names and types with the three fields of
     * ServicematterSubmitParams.
     */
    private String forUser;
    private String frontFormResult;
    /**
     * An int, so it reads 0 when never set, while the string fields read null.
     */
    private int handleState;
    /**
     * Held as a single string; this class neither builds nor parses its contents.
     */
    private String dynamicForm;
    /**
     * The contact fields form one person's details, kept apart from the applicant fields that
     * follow.
     */
    private String contactName;
    private String contactSex;
    private String contactIdCard;
    private String contactMobile;
    private String contactEmail;
    private String contactAddress;
    private String remark;
    /**
     * Applicant details: name, sex, id card, mobile, email, phone and address, with mobile and
     * phone as two distinct fields.
     */
    private String applyName;
    private String sex;
    private String idCard;
    private String mobile;
    private String email;
    private String phone;
    private String address;
    /**
     * Null until set; the getter returns the stored list itself, so adding to it changes this
     * request.
     */
    private List<DeclareMaterialsParams> materialsParamsList;
    /**
     * A collection choice string paired with an address id; finishGetType and postUserAddrId form
     * a second pair of the same shape.
     */
    private String getType;
    private String getUserAddrId;
    private String finishGetType;
    private String postUserAddrId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getForUser() {
        return forUser;
    }

    public void setForUser(String forUser) {
        this.forUser = forUser;
    }

    public String getFrontFormResult() {
        return frontFormResult;
    }

    public void setFrontFormResult(String frontFormResult) {
        this.frontFormResult = frontFormResult;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public String getDynamicForm() {
        return dynamicForm;
    }

    public void setDynamicForm(String dynamicForm) {
        this.dynamicForm = dynamicForm;
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<DeclareMaterialsParams> getMaterialsParamsList() {
        return materialsParamsList;
    }

    public void setMaterialsParamsList(List<DeclareMaterialsParams> materialsParamsList) {
        this.materialsParamsList = materialsParamsList;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getGetUserAddrId() {
        return getUserAddrId;
    }

    public void setGetUserAddrId(String getUserAddrId) {
        this.getUserAddrId = getUserAddrId;
    }

    public String getFinishGetType() {
        return finishGetType;
    }

    public void setFinishGetType(String finishGetType) {
        this.finishGetType = finishGetType;
    }

    public String getPostUserAddrId() {
        return postUserAddrId;
    }

    public void setPostUserAddrId(String postUserAddrId) {
        this.postUserAddrId = postUserAddrId;
    }
}
