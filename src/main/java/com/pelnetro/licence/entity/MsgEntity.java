/*
 * Carries one authorization message record decoded from JSON: the authorization id, content,
 * operation name and type, the operator and the party acted on, a free-text content field, a
 * creation time and a device model. Every field is a String, including createTime, so the time
 * arrives as text and is not parsed here.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgEntity {
@SerializedName("authorizeContent")
@Expose
public String authorizeContent;
    @SerializedName("authorizeId")
    @Expose
    public String authorizeId;
    @SerializedName("authorizeOperationName")
    @Expose
    public String authorizeOperationName;
    @SerializedName("authorizeOperationType")
    @Expose
    public String authorizeOperationType;
    @SerializedName("byOperatorName")
    @Expose
    public String byOperatorName;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("createTime")
    @Expose
    public String createTime;
    @SerializedName("operatorName")
    @Expose
    public String operatorName;
    @SerializedName("deviceModel")
    @Expose
    public String deviceModel;
}
