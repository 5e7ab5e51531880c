/*
 * Carries one entrustment: own company, target user's name, id card and phone, a type, a holder
 * code, target company id and name, and an id, all Strings decoded by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 委托
 */
public class Entrust implements Serializable {

    /**
     * Since it implements Serializable and every field is a String, a whole instance can be
     * written by Java serialization.
     */
    @Expose
    @SerializedName("ownCompanyId")
    public String ownCompanyId;
    @Expose
    @SerializedName("targetUserName")
    public String targetUserName;
    @Expose
    @SerializedName("targetUserIdcard")
    public String targetUserIdcard;
    @Expose
    @SerializedName("targetPhone")
    public String targetPhone;
    @Expose
    @SerializedName("type")
    public String type;
    /**
     * 授权编码  个人是holderCode 企业小程序是 encodingId
     */
    @Expose
    @SerializedName("holderCode")
    public String holderCode;
    @Expose
    @SerializedName("targetCompanyId")
    public String targetCompanyId;
    @Expose
    @SerializedName("targetCompanyName")
    public String targetCompanyName;
    @Expose
    @SerializedName("id")
    public String id;
}
