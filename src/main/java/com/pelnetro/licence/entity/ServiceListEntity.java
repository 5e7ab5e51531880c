/*
 * Wraps a list of entries with a count. totalCount is a string that stays "0" when the key is
 * absent, and serviceList holds LincenseEntity objects.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceListEntity {

    @SerializedName("totalCount")
    @Expose
    public String totalCount="0";
    @SerializedName("serviceList")
    @Expose
    public List<LincenseEntity> serviceList;


}
