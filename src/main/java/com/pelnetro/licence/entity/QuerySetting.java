/*
 * Decodes a user's notice settings: a setting id, SMS and invalid-notice switches kept as strings,
 * day counts for expiry and annual inspection, a creation time and a user id. The two day counts
 * are ints, so a missing or null key leaves them at 0.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuerySetting extends BaseEntity {
    @SerializedName("settingId")
    @Expose
    public String settingId;
    @SerializedName("isSmsNotice")
    @Expose
    public String isSmsNotice;
    /**
     * 剩余天数
     */
    @SerializedName("expiredDay")
    @Expose
    public int expiredDay;
    @SerializedName("isInvalidNotice")
    @Expose
    public String isInvalidNotice;
    /**
     * 年检天数
     */
    @SerializedName("annualInspectionDay")
    @Expose
    public int annualInspectionDay;
    @SerializedName("createTime")
    @Expose
    public String createTime;

    @SerializedName("userId")
    @Expose
    public String userId;
}
