/*
 * Gson-mapped catalog entry whose ten String fields all start as empty strings. Gson uses the
 * implicit no-arg constructor, so any key missing from the JSON leaves "", while an explicit JSON
 * null still sets null.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * des:事项已申报材料id
 */
public class MaterialCatalogEntity extends SerialiBaseEntity {

    @Expose
    @SerializedName("catalogName")
    public String catalogName ="";
    @Expose
    @SerializedName("deptName")
    public String deptName ="";
    @Expose
    @SerializedName("areaCode")
    public String areaCode ="";
    @Expose
    @SerializedName("catalogId")
    public String catalogId ="";
    @Expose
    @SerializedName("route")
    public String route ="";
    @Expose
    @SerializedName("catalogType")
    public String catalogType ="";
    @Expose
    @SerializedName("deptId")
    public String deptId = "";
    @Expose
    @SerializedName("id")
    public String id ="";
    @Expose
    @SerializedName("status")
    public String status ="";
    /**
     * photoNum is kept as text, not as a number.
     */
    @Expose
    @SerializedName("photoNum")
    public String photoNum ="";



}
