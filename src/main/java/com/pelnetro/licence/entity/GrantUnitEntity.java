/*
 * Holds five strings from JSON, namely catalogId, deptName, issueName, issueUnid and licenseName,
 * each left null when its key is absent; the class has no logic.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GrantUnitEntity {


    @SerializedName("catalogId")
    @Expose
    public String catalogId;
    @SerializedName("deptName")
    @Expose
    public String deptName;
    @SerializedName("issueName")
    @Expose
    public String issueName;
    @SerializedName("issueUnid")
    @Expose
    public String issueUnid;
    @SerializedName("licenseName")
    @Expose
    public String licenseName;
}
