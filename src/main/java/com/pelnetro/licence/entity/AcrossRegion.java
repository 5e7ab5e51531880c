/*
 * Holds three pairs, each an area code with an apply value, read by Gson through the k-prefixed
 * JSON keys.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 区域检测
 */
public class AcrossRegion extends SerialiBaseEntity {

    /**
     * Both members of each pair are Strings and stay null when their key is absent.
     */
    @Expose
    @SerializedName("kBzAreaCode")
    public String kBzAreaCode;
    @Expose
    @SerializedName("kBzApply")
    public String kBzApply;
    @Expose
    @SerializedName("kZmAreaCode")
    public String kZmAreaCode;
    @Expose
    @SerializedName("kZmApply")
    public String kZmApply;
    @Expose
    @SerializedName("kClAreaCode")
    public String kClAreaCode;
    @Expose
    @SerializedName("kClApply")
    public String kClApply;

}
