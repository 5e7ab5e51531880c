/*
 * Carries only the proveApplyId string, mapped from the JSON key of the same name.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveOperaCommitEntity {
    @SerializedName("proveApplyId")
    @Expose
    public String proveApplyId;
}
