/*
 * Holds two strings and two lists of nested entities read from JSON.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeEntity  extends SerialiBaseEntity {


    @SerializedName("isSmsShow")
    @Expose
    public String isSmsShow;
    @SerializedName("securityProductCode")
    @Expose
    public String securityProductCode;

    @SerializedName("subject")
    @Expose
    public List<SubjectEntity> subject;

    /**
     * The field is spelled moudlar but reads the JSON key modular; a missing key leaves the list
     * null.
     */
    @SerializedName("modular")
    @Expose
    public List<CitySerEntity> moudlar;


}
