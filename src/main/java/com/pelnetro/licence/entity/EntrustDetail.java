/*
 * Maps one JSON object about an authorization on a certificate into public string fields, matched
 * by the keys in each @SerializedName; the class has no logic, so callers read and write the
 * fields directly.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class EntrustDetail{


    @SerializedName("authorizeName")
    @Expose
    public String authorizeName;
    @SerializedName("authorizePerson")
    @Expose
    public String authorizePerson;
    @SerializedName("authorizeUse")
    @Expose
    public String authorizeUse;
    /**
     * beginTime and endTime stay as raw strings; nothing here parses them or checks their order,
     * so callers must compare or format them themselves.
     */
    @SerializedName("beginTime")
    @Expose
    public String beginTime;
    @SerializedName("certificateId")
    @Expose
    public String certificateId;
    @SerializedName("certificateIssuingOrganization")
    @Expose
    public String certificateIssuingOrganization;
    @SerializedName("certificateName")
    @Expose
    public String certificateName;
    @SerializedName("certificateTableId")
    @Expose
    public String certificateTableId;
    @SerializedName("endTime")
    @Expose
    public String endTime;
    @SerializedName("holder")
    @Expose
    public String holder;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("stateKey")
    @Expose
    public String stateKey;
}
