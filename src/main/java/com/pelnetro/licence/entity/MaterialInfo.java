/*
 * Gson-mapped record of four String fields (material name, user name, creation time and state)
 * with no behaviour of its own.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * des:签章信息
 */
public class MaterialInfo {

    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("userName")
    public String userName;
    @Expose
    @SerializedName("createTime")
    public String createTime;
    @Expose
    @SerializedName("state")
    public String state;

}
