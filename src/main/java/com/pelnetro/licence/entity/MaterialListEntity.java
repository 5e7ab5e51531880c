/*
 * Gson-mapped page of MaterialEntity records; total arrives as a String here, unlike the int total
 * in LincenseTotalEntity.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialListEntity  extends SerialiBaseEntity {

    @Expose
    @SerializedName("list")
    public List<MaterialEntity> list;
    @Expose
    @SerializedName("total")
    public String total;
}
