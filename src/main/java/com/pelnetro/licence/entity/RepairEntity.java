/*
 * Decodes one request record with its applicant, status, certificate and catalogue details, plus a
 * nested audit record in AuditRecordBean.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepairEntity extends BaseEntity {

    @SerializedName("auditRecord")
    @Expose
    public AuditRecordBean auditRecord;
    @SerializedName("applyStatus")
    @Expose
    public String applyStatus;
    @SerializedName("userName")
    @Expose
    public String userName;
    @SerializedName("applyTime")
    @Expose
    public String applyTime;
    @SerializedName("telphone")
    @Expose
    public String telphone;
    /**
     * Only the capitalised key Dept fills this field; Gson ignores a lowercase dept key here
     * because no field maps to it.
     */
    @SerializedName("Dept")
    @Expose
    public String Dept;
    @SerializedName("handleUnitName")
    @Expose
    public String handleUnitName;
    @SerializedName("proveName")
    @Expose
    public String proveName;
    /**
     * The field signX is filled from the JSON key sign, so look for sign in the JSON, not signX.
     */
    @SerializedName("sign")
    @Expose
    public String signX;
    @SerializedName("certificateName")
    @Expose
    public String certificateName;
    @SerializedName("applyStatusCn")
    @Expose
    public String applyStatusCn;
    @SerializedName("certificateNumber")
    @Expose
    public String certificateNumber;
    /**
     * Likewise, applicationNumberX reads the key applicationNumber.
     */
    @SerializedName("applicationNumber")
    @Expose
    public String applicationNumberX;
    @SerializedName("feedbackId")
    @Expose
    public String feedbackId;
    @SerializedName("licenseFile")
    @Expose
    public String licenseFile;
    @SerializedName("catalogId")
    @Expose
    public String catalogId;
    @SerializedName("pushStatus")
    @Expose
    public String pushStatus;
    @SerializedName("datasourceId")
    @Expose
    public String datasourceId;
    @SerializedName("cardId")
    @Expose
    public String cardId;
    /**
     * Unlike signX, classX keeps the X in its JSON key, so only a key named classX fills it.
     */
    @SerializedName("classX")
    @Expose
    public String classX;
    @SerializedName("id")
    @Expose
    public String id;

    /**
     * applyStatus and applyStatusCn here are separate from the outer fields of the same names,
     * because Gson decodes the nested auditRecord object into this bean on its own.
     */
    public static class AuditRecordBean {
        @SerializedName("auditMsg")
        @Expose
        public String auditMsg;
        @SerializedName("applyStatus")
        @Expose
        public String applyStatus;
        @SerializedName("auditTime")
        @Expose
        public String auditTime;
        @SerializedName("applyStatusCn")
        @Expose
        public String applyStatusCn;
        @SerializedName("applyTime")
        @Expose
        public String applyTime;
    }
}
