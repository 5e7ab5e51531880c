/*
 * Serializable flat record used for licences, materials, proofs and cards alike. It is a union of
 * fields, and each producer fills only the ones it knows. Five strings start as "" and every other
 * String starts as null, so "unset" looks different depending on the field. Accessors store and
 * return values unchanged, with no validation.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;
import java.util.List;

public class LincenseEntity implements Serializable {

    /**
     * The material, certificate and licence name fields are separate. Setting one does not fill
     * the others, so readers must use the field that the source filled.
     */
    private String materialName;//执照名称
    private String materialPath;//材料路径
    private String materialId;//执照id
    private String certificateName; // 证照名称
    private String dept;           // 签发部门
    private String image;
    private String listImage;
    /**
     * Starts as "" rather than null, so getLogoFileId returns an empty string until something sets
     * it. It can still be set to null explicitly.
     */
    private String logoFileId = "";
    /**
     * Validity and issue dates are plain strings with no parsing or format check, so ordering or
     * comparing them is left to callers.
     */
    private String validTimeBegin;// 有效日期开始于
    private String validTimeEnd;
    private String issueDate; // 签发时间
    private String holderCode;

    private String state; //电子证照库
    /**
     * Defaults to "" while state has no default and stays null until set; the two are independent
     * fields.
     */
    private String status = "";//电子证照库
    private String licenseNumber; //电子证照库

    /**
     * int count starts at 0 when unset, while total is a String that stays null until set, so the
     * two totals cannot be compared without parsing.
     */
    private int count; //电子证照库 证照总数
    private String total; // 证照累计总数
    private String stateKey; //状态
    private String licenseDeptName;
    private String proveName; // 自选执照
    private String proveNumber;
    private String proveApplyId;
    private String holderName; //电子证照库证照持有人姓名
    private String type;
    private String abstractCode;
    private String abstracts;
    /**
     * Empty-string default, so getLicenseTypeCode is never null unless set to null explicitly.
     */
    private String licenseTypeCode = "";//执照类型码
    private String certificateIdentifier;
    private String areaCode;
    /**
     * Empty-string default, the same as logoFileId, status, licenseTypeCode and route.
     */
    private String category = "";
    /**
     * No default: getFileIdList returns null until set, and the setter keeps the caller's list
     * reference instead of copying it.
     */
    private List<String> fileIdList;
    private String licenseId;
    private String licenseName;
    private String licenseType;
    private String artifactsBack; // 电子证照背景
    private String artifactsIcon;
    private String holder;
    /**
     * Single strings next to the singular licenseId and licenseName; nothing here splits or joins
     * them, so their format is set by whoever fills them.
     */
    private String licenseIds;
    private String licenseNames;
    private String licenseTypeName;

    /**
     * Empty-string default, so getRoute returns "" rather than null for entries that never had a
     * route set.
     */
    private String route = "";

    private String certificateIssuingOrganization;

    private String content;

    private String updateTime;
    private String licenseShortName;
    /**
     * Two separate flags, isCheckEntity and isCheck, both false by default; setting one never
     * changes the other.
     */
    private boolean isCheckEntity;

    private boolean isCheck = false;

    private String icon;


    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Accessor pair for the isCheckEntity field; the setter parameter is named checkEntity,
     * following boolean bean naming.
     */
    public boolean isCheckEntity() {
        return isCheckEntity;
    }

    public void setCheckEntity(boolean checkEntity) {
        isCheckEntity = checkEntity;
    }


    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }


    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateIssuingOrganization() {
        return certificateIssuingOrganization;
    }

    public void setCertificateIssuingOrganization(String certificateIssuingOrganization) {
        this.certificateIssuingOrganization = certificateIssuingOrganization;
    }

    public String getValidTimeBegin() {
        return validTimeBegin;
    }

    public void setValidTimeBegin(String validTimeBegin) {
        this.validTimeBegin = validTimeBegin;
    }

    public String getValidTimeEnd() {
        return validTimeEnd;
    }

    public void setValidTimeEnd(String validTimeEnd) {
        this.validTimeEnd = validTimeEnd;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderCode() {
        return holderCode;
    }

    public void setHolderCode(String holderCode) {
        this.holderCode = holderCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }


    public String getLicenseIds() {
        return licenseIds;
    }

    public void setLicenseIds(String licenseIds) {
        this.licenseIds = licenseIds;
    }

    public String getLicenseNames() {
        return licenseNames;
    }

    public void setLicenseNames(String licenseNames) {
        this.licenseNames = licenseNames;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<String> getFileIdList() {
        return fileIdList;
    }

    public void setFileIdList(List<String> fileIdList) {
        this.fileIdList = fileIdList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStateKey() {
        return stateKey;
    }

    public void setStateKey(String stateKey) {
        this.stateKey = stateKey;
    }

    public String getLicenseDeptName() {
        return licenseDeptName;
    }

    public void setLicenseDeptName(String licenseDeptName) {
        this.licenseDeptName = licenseDeptName;
    }

    public String getProveNumber() {
        return proveNumber;
    }

    public void setProveNumber(String proveNumber) {
        this.proveNumber = proveNumber;
    }


    public String getProveName() {
        return proveName;
    }

    public void setProveName(String proveName) {
        this.proveName = proveName;
    }

    public String getProveApplyId() {
        return proveApplyId;
    }

    public void setProveApplyId(String proveApplyId) {
        this.proveApplyId = proveApplyId;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseTypeCode() {
        return licenseTypeCode;
    }

    public void setLicenseTypeCode(String licenseTypeCode) {
        this.licenseTypeCode = licenseTypeCode;
    }

    public String getAbstractCode() {
        return abstractCode;
    }

    public void setAbstractCode(String abstractCode) {
        this.abstractCode = abstractCode;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getLogoFileId() {
        return logoFileId;
    }

    public void setLogoFileId(String logoFileId) {
        this.logoFileId = logoFileId;
    }

    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getArtifactsBack() {
        return artifactsBack;
    }

    public void setArtifactsBack(String artifactsBack) {
        this.artifactsBack = artifactsBack;
    }

    public String getArtifactsIcon() {
        return artifactsIcon;
    }

    public void setArtifactsIcon(String artifactsIcon) {
        this.artifactsIcon = artifactsIcon;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public int getCount() {
        return count;
    }

    /**
     * Plain store with no lower bound; a negative value is accepted unchanged.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getLicenseTypeName() {
        return licenseTypeName;
    }

    public void setLicenseTypeName(String licenseTypeName) {
        this.licenseTypeName = licenseTypeName;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLicenseShortName() {
        return licenseShortName;
    }

    public void setLicenseShortName(String licenseShortName) {
        this.licenseShortName = licenseShortName;
    }

    public String getMaterialPath() {
        return materialPath;
    }


    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * Accessor pair for the isCheck field. It is named isCheck/setCheck, so bean-based tools see a
     * property called check, separate from checkEntity.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
