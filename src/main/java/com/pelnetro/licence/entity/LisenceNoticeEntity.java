/*
 * Gson-mapped notice record extending SerialiBaseEntity. Every field is a String bound to the
 * matching licence* or noticeType JSON key, and no value is parsed or checked here.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * des:通知列表
 */
public class LisenceNoticeEntity extends SerialiBaseEntity {

    @Expose
    @SerializedName("licenceDbName")
    public String licenceDbName ;
    @Expose
    @SerializedName("licenceId")
    public String licenceId ;
    @Expose
    @SerializedName("licenceName")
    public String licenceName ;
    @Expose
    @SerializedName("licenceNoticeId")
    public String licenceNoticeId ;
    @Expose
    @SerializedName("licenceUnitName")
    public String licenceUnitName ;
    /**
     * Update time and validity bounds stay as the raw JSON strings, so any date comparison has to
     * parse them elsewhere.
     */
    @Expose
    @SerializedName("licenceUpdateTime")
    public String licenceUpdateTime ;
    @Expose
    @SerializedName("licenceValidTimeBegin")
    public String licenceValidTimeBegin ;
    @Expose
    @SerializedName("licenceValidTimeEnd")
    public String licenceValidTimeEnd ;
    @Expose
    @SerializedName("noticeType")
    public String noticeType ;
}
