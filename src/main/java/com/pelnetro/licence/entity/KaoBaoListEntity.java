/*
 * totalCount is a string sent alongside serviceList; it is not checked against the list's size.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;


public class KaoBaoListEntity {


    @SerializedName("totalCount")
    @Expose
    public String totalCount;
    @SerializedName("serviceList")
    @Expose
    public List<LincenseEntity> serviceList;

}
