/*
 * One record of an authorisation: source and target names, a time, a transaction id, a title and
 * content, and a usage way with its display title.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field starts as "", so a key absent from the JSON reads as an empty string and not as
 * null.
 */
public class TrackEntity extends SerialiBaseEntity{

    @SerializedName("authorizedTargetName")
    @Expose
    public String authorizedTargetName="";
    @SerializedName("authorizedTime")
    @Expose
    public String authorizedTime="";
    @SerializedName("employWay")
    @Expose
    public String employWay="";
    @SerializedName("content")
    @Expose
    public String content="";
    @SerializedName("id")
    @Expose
    public String id="";
    @SerializedName("authorizedSourceName")
    @Expose
    public String authorizedSourceName="";
    @SerializedName("transactionId")
    @Expose
    public String transactionId="";
    @SerializedName("title")
    @Expose
    public String title="";
    @SerializedName("employWayTitle")
    @Expose
    public String employWayTitle="";

}
