/*
 * Describes one certificate held for a user: name and id card, certificate id, issuer and serial,
 * validity dates, user id, device model and serial, and a state, all Strings decoded by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 证书信息
 */
public class CertificateEntity {
    @Expose
    @SerializedName("userName")
    public String userName;
    @Expose
    @SerializedName("userIdCard")
    public String userIdCard;
    @Expose
    @SerializedName("certificateId")
    public String certificateId;
    @Expose
    @SerializedName("certificateIssuer")
    public String certificateIssuer;
    @Expose
    @SerializedName("certificateSerial")
    public String certificateSerial;
    /**
     * The dates stay as raw text; nothing here checks that startDate comes before endDate.
     */
    @Expose
    @SerializedName("startDate")
    public String startDate;
    @Expose
    @SerializedName("endDate")
    public String endDate;
    @Expose
    @SerializedName("userId")
    public String userId;
    @Expose
    @SerializedName("deviceModel")
    public String deviceModel;
    @Expose
    @SerializedName("state")
    public String state;
    /**
     * 设备号
     */
    @Expose
    @SerializedName("diviceSerialNo")
    public String diviceSerialNo;
}
