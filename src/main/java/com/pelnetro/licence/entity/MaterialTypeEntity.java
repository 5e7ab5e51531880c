/*
 * Gson-mapped option entry. The Java field name is bound to the JSON key materialTypeName, and
 * status is unannotated local display state that starts at 0.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * des:签署类型
 */
public class MaterialTypeEntity extends SerialiBaseEntity{

    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("materialTypeValue")
    public String materialTypeValue;
    @Expose
    @SerializedName("materialTypeName")
    public String name;
    @Expose
    @SerializedName("date")
    public String date;
    /**
     * 0：默认；1:蓝色选中
     */
    public int status=0;
}
