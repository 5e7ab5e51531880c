/*
 * Holds a city's name, area code and city code as Strings read by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {
    @Expose
    @SerializedName("cityName")
    public String cityName;

    /**
     * Area code and city code come from separate keys.
     */
    @Expose
    @SerializedName("areaCode")
    public String areaCode;

    @Expose
    @SerializedName("cityCode")
    public String cityCode;
}
