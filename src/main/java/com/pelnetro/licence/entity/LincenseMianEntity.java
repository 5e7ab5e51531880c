/*
 * Groups the sections of one JSON response: a list of Style entries plus four ServiceListEntity
 * blocks under the keys licenseList, materialList, cardList and proveList, each filled by Gson
 * through its @SerializedName key.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des:证照复合实体
 */
public class LincenseMianEntity {
    @Expose
    @SerializedName("style")
    public List<Style> style;
    @Expose
    @SerializedName("licenseList")
    public ServiceListEntity licenseList;
    @Expose
    @SerializedName("materialList")
    public ServiceListEntity materialList;
    @Expose
    @SerializedName("cardList")
    public ServiceListEntity cardList;
    //证明
    @Expose
    @SerializedName("proveList")
    public ServiceListEntity proveList;


}
