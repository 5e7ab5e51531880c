/*
 * Gson-mapped page of LincenseEntity records, with total as an int count and isHideService as an
 * int value read from the same JSON object.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * des:证照列表
 */
public class LincenseTotalEntity  implements Serializable {

    @Expose
    @SerializedName("list")
    public List<LincenseEntity> list;
    @Expose
    @SerializedName("total")
    public int total;
    @Expose
    @SerializedName("isHideService")
    public int isHideService;
}
