/*
 * Maps one footprint record from JSON into public fields; coded values such as employWay,
 * messageType and contentDisplayWay each sit beside a matching Title field, and nothing here keeps
 * a code and its title in step.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class FootprintEntity {


    /**
     * _id and id come from two different JSON keys and are stored separately; neither is derived
     * from the other.
     */
    @SerializedName("_id")
    @Expose
    public String _id;
    @SerializedName("authorizedTargetName")
    @Expose
    public String authorizedTargetName;
    @SerializedName("authorizedTime")
    @Expose
    public String authorizedTime;

    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("createTime")
    @Expose
    public String createTime;
    @SerializedName("employWay")
    @Expose
    public String employWay;
    @SerializedName("employWayTitle")
    @Expose
    public String employWayTitle;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("idCard")
    @Expose
    public String idCard;
    @SerializedName("isRead")
    @Expose
    public String isRead;

    @SerializedName("licenseDataBase")
    @Expose
    public String licenseDataBase;

    /**
     * manageStep is an int, so a missing key leaves 0 and a non-numeric JSON value makes Gson fail
     * the parse; manageStepTitle carries its text.
     */
    @SerializedName("manageStep")
    @Expose
    public int manageStep;

    @SerializedName("manageStepTitle")
    @Expose
    public String manageStepTitle;

    @SerializedName("messageType")
    @Expose
    public String messageType;

    @SerializedName("messageTypeTitle")
    @Expose
    public String messageTypeTitle;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("contentDisplayWay")
    @Expose
    public String contentDisplayWay;

    @SerializedName("contentDisplayWayTitle")
    @Expose
    public String contentDisplayWayTitle;

}
