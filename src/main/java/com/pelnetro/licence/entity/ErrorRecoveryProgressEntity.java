/*
 * Carries one application's progress and status as read from JSON, with a nested AuditRecordBean
 * for the audit step. Every field is public and also has a getter and setter; both paths touch the
 * same field, so a value set one way is seen by the other. No field has an initializer, so a key
 * absent from the JSON leaves its field null.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class ErrorRecoveryProgressEntity extends SerialiBaseEntity{


    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("applicationNumber")
    @Expose
    public String applicationNumber;
    @SerializedName("cardId")
    @Expose
    public String cardId;
    /**
     * applyStatus holds the status value and applyStatusCn a display text beside it; they are set
     * independently, so changing one through its setter does not update the other.
     */
    @SerializedName("applyStatus")
    @Expose
    public String applyStatus;
    @SerializedName("applyTime")
    @Expose
    public String applyTime;
    @SerializedName("datasourceId")
    @Expose
    public String datasourceId;
    @SerializedName("applyStatusCn")
    @Expose
    public String applyStatusCn;
    @SerializedName("sourceCertificateType")
    @Expose
    public String sourceCertificateType;
    @SerializedName("sourceCertificateTypeCode")
    @Expose
    public String sourceCertificateTypeCode;
    @SerializedName("userName")
    @Expose
    public String userName;
    /**
     * auditRecord is a separate object read from the JSON key auditRecord; its own applyStatus,
     * applyTime and applyStatusCn are not linked to the same-named fields of this entity.
     */
    @SerializedName("auditRecord")
    @Expose
    public AuditRecordBean auditRecord;
    @SerializedName("certificateNumber")
    @Expose
    public String certificateNumber;

    @SerializedName("certificateName")
    @Expose
    public String certificateName;

    /**
     * The JSON key is spelled telphone; the serialized name must keep that spelling even if the
     * field or its accessors are renamed, or the value stops being read.
     */
    @SerializedName("telphone")
    @Expose
    public String telphone;

    @SerializedName("sign")
    @Expose
    public String sign;
    @SerializedName("pushStatus")
    @Expose
    public String pushStatus;

    @SerializedName("certificateIdentifier")
    @Expose
    public String certificateIdentifier;
    @SerializedName("handleUnitName")
    @Expose
    public String handleUnitName;
    @SerializedName("licenseFile")
    @Expose
    public String licenseFile;

    /**
     * updateInfo is a plain string; any structure inside it is not parsed by this class.
     */
    @SerializedName("updateInfo")
    @Expose
    public String updateInfo;

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }


    public String getSourceCertificateType() {
        return sourceCertificateType;
    }

    public void setSourceCertificateType(String sourceCertificateType) {
        this.sourceCertificateType = sourceCertificateType;
    }

    /**
     * Returns the nested record as stored, not a copy, so changes made through it alter this
     * entity; it is null when the JSON had no auditRecord.
     */
    public AuditRecordBean getAuditRecord() {
        return auditRecord;
    }

    /**
     * Replaces the whole nested record reference; passing null clears it.
     */
    public void setAuditRecord(AuditRecordBean auditRecord) {
        this.auditRecord = auditRecord;
    }

    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    /**
     * The getters and setters read and write the public fields with no validation or conversion,
     * so empty or malformed strings pass through unchanged.
     */
    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getDatasourceId() {
        return datasourceId;
    }

    public void setDatasourceId(String datasourceId) {
        this.datasourceId = datasourceId;
    }

    public String getSourceCertificateTypeCode() {
        return sourceCertificateTypeCode;
    }

    public void setSourceCertificateTypeCode(String sourceCertificateTypeCode) {
        this.sourceCertificateTypeCode = sourceCertificateTypeCode;
    }

    /**
     * id is a string like every identifier here and is not checked for presence or format.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHandleUnitName() {
        return handleUnitName;
    }

    public void setHandleUnitName(String handleUnitName) {
        this.handleUnitName = handleUnitName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getLicenseFile() {
        return licenseFile;
    }

    public void setLicenseFile(String licenseFile) {
        this.licenseFile = licenseFile;
    }

    public String getApplyStatusCn() {
        return applyStatusCn;
    }

    public void setApplyStatusCn(String applyStatusCn) {
        this.applyStatusCn = applyStatusCn;
    }

    /**
     * Declared static, so it holds no reference to an enclosing entity and can be built on its
     * own, as when Gson fills auditRecord.
     */
    public static class AuditRecordBean extends SerialiBaseEntity {

        @SerializedName("applyTime")
        @Expose
        public String applyTime;
        @SerializedName("applyStatus")
        @Expose
        public String applyStatus;
        @SerializedName("auditMsg")
        @Expose
        public String auditMsg;
        /**
         * auditTime and auditMsg appear only in the nested record, while applyTime and applyStatus
         * reuse names of outer fields but hold their own values.
         */
        @SerializedName("auditTime")
        @Expose
        public String auditTime;
        @SerializedName("applyStatusCn")
        @Expose
        public String applyStatusCn;

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditMsg() {
            return auditMsg;
        }

        public void setAuditMsg(String auditMsg) {
            this.auditMsg = auditMsg;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * Reads the nested record's own status, which can differ from the outer entity's
         * getApplyStatus.
         */
        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getApplyStatusCn() {
            return applyStatusCn;
        }

        public void setApplyStatusCn(String applyStatusCn) {
            this.applyStatusCn = applyStatusCn;
        }
    }
}
