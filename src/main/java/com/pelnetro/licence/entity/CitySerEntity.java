/*
 * Groups ServiceEntity items under one module with an id, name and order, decoded by Gson from
 * JSON.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitySerEntity extends SerialiBaseEntity {
    /**
     * "modularId": "8a3ab7eb50e5366c0150e5378e0c0006",
     * "modularName": "公交",
     * "modularOrder": "1223",
     */
    @Expose
    @SerializedName("modularId")
    public String modularId;

    @Expose
    @SerializedName("modularName")
    public String modularName;

    /**
     * The order is text, like the sample "1223", so numeric ordering needs parsing.
     */
    @Expose
    @SerializedName("modularOrder")
    public String modularOrder;

    @Expose
    @SerializedName("serviceList")
    public List<ServiceEntity> serviceList;
}
