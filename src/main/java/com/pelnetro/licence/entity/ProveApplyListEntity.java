/*
 * Decodes one application row: its id, state and state key, the document name and number, the
 * holder and holder code, creation and update times, and a department.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveApplyListEntity {
    @SerializedName("proveApplyId")
    @Expose
    public String proveApplyId;
    @SerializedName("stateKey")
    @Expose
    public String stateKey;
    @SerializedName("proveName")
    @Expose
    public String proveName;
    @SerializedName("proveNumber")
    @Expose
    public String proveNumber;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("holder")
    @Expose
    public String holder;
    @SerializedName("holderCode")
    @Expose
    public String holderCode;
    @SerializedName("createTime")
    @Expose
    public String createTime;
    /**
     * Gson matches key names case-sensitively, so "Dept" fills this field while "dept" fills the
     * lowercase field below.
     */
    @SerializedName("Dept")
    @Expose
    public String Dept;
    @SerializedName("updateTime")
    @Expose
    public String updateTime;
    @SerializedName("dept")
    @Expose
    public String dept;

}
