/*
 * Holds an id, area, grant time in days and licence condition, all as strings; grantTimeDays needs
 * parsing before any arithmetic.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class LicenseKeyEntity extends SerialiBaseEntity {


    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("area")
    @Expose
    public String area;
    @SerializedName("grantTimeDays")
    @Expose
    public String grantTimeDays;
    @SerializedName("licenseCondition")
    @Expose
    public String licenseCondition;
}
