/*
 * Gson-mapped material record extending SerialiBaseEntity, holding ids, name, path, state and
 * timestamps as raw strings bound to same-named JSON keys.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialDetailEntity  extends SerialiBaseEntity{
    @Expose
    @SerializedName("formId")
    public String formId;
    @Expose
    @SerializedName("createTime")
    public String createTime;
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("materialPath")
    public String materialPath;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * materialType is a String here, while MaterialA7Entity maps the same key to an int.
     */
    @Expose
    @SerializedName("materialType")
    public String materialType;
    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("userId")
    public String userId;
}
