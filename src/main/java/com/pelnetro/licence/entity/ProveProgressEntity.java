/*
 * Reports an application's progress as three step objects, plus licenseId, currStatus, a remark
 * and a list of image strings.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProveProgressEntity {

    /**
     * Steps are separate fields, not a list, so Gson skips any further step key in the JSON unless
     * a matching field is added.
     */
    @SerializedName("step1")
    @Expose
    public ProveProgressItemEntity step1;
    @SerializedName("step2")
    @Expose
    public ProveProgressItemEntity step2;
    @SerializedName("step3")
    @Expose
    public ProveProgressItemEntity step3;
    @SerializedName("licenseId")
    @Expose
    public String licenseId;
    @SerializedName("currStatus")
    @Expose
    public String currStatus;
    @SerializedName("remark")
    @Expose
    public String remark;
    @SerializedName("images")
    @Expose
    public ArrayList<String> images;
}
