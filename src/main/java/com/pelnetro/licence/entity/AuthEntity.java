/*
 * Carries two authorization ids, a list id and a used id, both Strings decoded by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取新旧授权模式权限
 */
public class AuthEntity extends BaseEntity {

    @Expose
    @SerializedName("listAuthId")
    public String listAuthId;
    @Expose
    @SerializedName("usedAuthId")
    public String usedAuthId;
}
