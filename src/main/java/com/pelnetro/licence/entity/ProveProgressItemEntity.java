/*
 * One progress step holding a result and a detail string, each null when its key is missing.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveProgressItemEntity {
    @SerializedName("result")
    @Expose
    public String result;
    @SerializedName("detail")
    @Expose
    public String detail;

}
