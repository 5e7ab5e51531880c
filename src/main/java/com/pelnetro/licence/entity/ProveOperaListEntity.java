/*
 * Describes one material entry through six strings, chName, enName, type, require, remark and
 * value, each filled from the JSON key of the same name.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveOperaListEntity {
    @SerializedName("remark")
    @Expose
    public String remark;
    @SerializedName("chName")
    @Expose
    public String chName;
    @SerializedName("require")
    @Expose
    public String require;
    @SerializedName("enName")
    @Expose
    public String enName;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("type")
    @Expose
    public String type;
}
