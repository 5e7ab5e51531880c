/*
 * Describes one company link for a user: admin, agent, authorization use, validity window,
 * certificate table, company and user ids, state, message, licence and company names and source
 * system, all Strings decoded by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 单位信息
 */
public class CompanyEntity extends SerialiBaseEntity {
    /**
     * "adminId": "402880b15b2b030b015b2dacd2c60003",
     * "agent": "2",
     * "authorizeUse": "0",
     * "beginTime": "2017-06-16",
     * "certificateTableId": "1",
     * "companyId": "1234",
     * "endTime": "2041-06-16",
     * "state": "1",
     * "userId": "402884b14212382101421245302d0117",
     * "message": ""
     */

    @Expose
    @SerializedName("adminId")
    public String adminId;

    @Expose
    @SerializedName("agent")
    public String agent;

    @Expose
    @SerializedName("authorizeUse")
    public String authorizeUse;

    /**
     * beginTime and endTime are raw text; nothing here parses them or compares them.
     */
    @Expose
    @SerializedName("beginTime")
    public String beginTime;

    @Expose
    @SerializedName("certificateTableId")
    public String certificateTableId;

    @Expose
    @SerializedName("companyId")
    public String companyId;

    @Expose
    @SerializedName("endTime")
    public String endTime;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("userId")
    public String userId;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("licenseName")
    public String licenseName;

    @Expose
    @SerializedName("name")
    public String name;


    /**
     * Starts as an empty string, and Gson keeps that when the key is missing because of the
     * implicit no-argument constructor; an explicit JSON null still sets it to null.
     */
    @Expose
    @SerializedName("souceSystem")
    public String souceSystem = "";


}
