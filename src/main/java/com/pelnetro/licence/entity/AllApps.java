/*
 * Groups a list of ServiceEntity items under one area code, decoded from JSON by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllApps extends SerialiBaseEntity {

    @Expose
    @SerializedName("areaCode")
    public String areaCode;

    /**
     * This is null, not an empty list, when the key is missing.
     */
    @Expose
    @SerializedName("serviceList")
    public List<ServiceEntity> serviceList;

}
