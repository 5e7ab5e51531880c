/*
 * Describes a theme read from JSON: a colour, the tab bar entries as a list of TabbarEntity, an
 * area code and a licence type.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectEntity extends SerialiBaseEntity{

    @SerializedName("themeColor")
    @Expose
    public String themeColor;
    @SerializedName("tabbar")
    @Expose
    public List<TabbarEntity> tabbar;
    @SerializedName("areaCode")
    @Expose
    public String areaCode;
    /**
     * Defaults to "", so a missing key reads as empty rather than null.
     */
    @SerializedName("themeLicenseType")
    @Expose
    public String themeLicenseType="";

}
