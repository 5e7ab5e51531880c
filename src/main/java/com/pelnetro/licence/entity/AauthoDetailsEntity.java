/*
 * Holds one authorization detail record decoded by Gson from JSON. Every field is a public String
 * bound to its @SerializedName key, so a key missing from the JSON leaves the field null, and a
 * JSON number or boolean is kept as its text. The fields form groups: record and transaction ids,
 * operator, authorized source, authorized target, use and cause, level, way, time and result, the
 * employ group, and the related target. The class neither extends BaseEntity nor implements
 * Serializable, so it has no getJsonString of its own.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 授权详情
 */
public class AauthoDetailsEntity {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("transactionId")
    public String transactionId;

    @Expose
    @SerializedName("operatorIdCard")
    public String operatorIdCard;

    @Expose
    @SerializedName("operatorName")
    public String operatorName;

    /**
     * The source group has an id, a type with its display title, a name and a relevance id; each
     * comes from its own key, and none is derived from another.
     */
    @Expose
    @SerializedName("authorizedSourceId")
    public String authorizedSourceId;

    @Expose
    @SerializedName("authorizedSourceType")
    public String authorizedSourceType;

    @Expose
    @SerializedName("authorizedSourceTypeTitle")
    public String authorizedSourceTypeTitle;

    @Expose
    @SerializedName("authorizedSourceName")
    public String authorizedSourceName;

    @Expose
    @SerializedName("authorizedSourceRelevanceId")
    public String authorizedSourceRelevanceId;

    @Expose
    @SerializedName("authorizedTargetId")
    public String authorizedTargetId;

    @Expose
    @SerializedName("authorizedTargetName")
    public String authorizedTargetName;

    @Expose
    @SerializedName("authorizedUse")
    public String authorizedUse;

    @Expose
    @SerializedName("authorizedCause")
    public String authorizedCause;

    @Expose
    @SerializedName("authorizedLevelForNew")
    public String authorizedLevelForNew;

    @Expose
    @SerializedName("authorizedLevelTitle")
    public String authorizedLevelTitle;

    @Expose
    @SerializedName("authorizedWayForNew")
    public String authorizedWayForNew;

    @Expose
    @SerializedName("authorizedWayForNewValue")
    public String authorizedWayForNewValue;

    @Expose
    @SerializedName("authorizedWayTitle")
    public String authorizedWayTitle;

    /**
     * authorizedTime is raw text; no time format is parsed or checked here.
     */
    @Expose
    @SerializedName("authorizedTime")
    public String authorizedTime;

    /**
     * The result code, its title, its message and the ForNew code are separate keys, and nothing
     * here keeps a code and its title consistent.
     */
    @Expose
    @SerializedName("authorizedResultCode")
    public String authorizedResultCode;

    @Expose
    @SerializedName("authorizedResultCodeTitle")
    public String authorizedResultCodeTitle;

    @Expose
    @SerializedName("authorizedResultMsg")
    public String authorizedResultMsg;

    @Expose
    @SerializedName("authorizedResultCodeForNew")
    public String authorizedResultCodeForNew;


    /**
     * The employ group pairs each id or code with a name or title for application, area, target
     * and way; each value comes straight from its key.
     */
    @Expose
    @SerializedName("employApplicationId")
    public String employApplicationId;

    @Expose
    @SerializedName("employApplicationName")
    public String employApplicationName;

    @Expose
    @SerializedName("employAreaName")
    public String employAreaName;

    @Expose
    @SerializedName("employAreaCode")
    public String employAreaCode;

    @Expose
    @SerializedName("employTargetId")
    public String employTargetId;

    @Expose
    @SerializedName("employTargetName")
    public String employTargetName;

    @Expose
    @SerializedName("employWay")
    public String employWay;

    @Expose
    @SerializedName("employWayTitle")
    public String employWayTitle;

    @Expose
    @SerializedName("authorizedRelevanceTargetId")
    public String authorizedRelevanceTargetId;

    @Expose
    @SerializedName("authorizedRelevanceTargetName")
    public String authorizedRelevanceTargetName;
}
