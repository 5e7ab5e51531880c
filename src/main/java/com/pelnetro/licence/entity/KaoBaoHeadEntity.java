/*
 * Holds five strings read from JSON, a licence type code and unid plus a licence id, name and
 * type, each null when its key is absent.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class KaoBaoHeadEntity {


    @SerializedName("licenceTypeCode")
    @Expose
    public String licenceTypeCode;
    @SerializedName("licenceTypeUnid")
    @Expose
    public String licenceTypeUnid;
    @SerializedName("licenseId")
    @Expose
    public String licenseId;
    @SerializedName("licenseName")
    @Expose
    public String licenseName;
    @SerializedName("licenseType")
    @Expose
    public String licenseType;
}
