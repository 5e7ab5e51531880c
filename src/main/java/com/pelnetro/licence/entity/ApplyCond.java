/*
 * Describes one field condition held in CollectLicenseEntity.applyCondList, with its English and
 * Chinese names, its required flag and its type, and it inherits JSON export from BaseEntity.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyCond extends BaseEntity {
    /**
     * enName : originals
     * chName : 原件总页数
     * require : 0
     * fieldType : int
     */
    @Expose
    @SerializedName("enName")
    public String enName;

    @Expose
    @SerializedName("chName")
    public String chName;

    /**
     * 0 不必填 1 必填
     */
    @Expose
    @SerializedName("require")
    public String require;

    /**
     * fieldType is only a type name such as int or varchar; nothing here converts values by it.
     */
    @Expose
    @SerializedName("fieldType")
    public String fieldType;
}
