/*
 * Holds an authorization code and the seconds until it expires; an exprieTime of 300 means it
 * lapses five minutes after the response.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthCodeEntity extends BaseEntity {
    /**
     * 授权码
     */
    @Expose
    @SerializedName("authCode")
    public String authCode;
    /**
     * 距离过期时间间隔, 单位: 秒
     */
    @Expose
    @SerializedName("exprieTime")
    public int exprieTime;
}
