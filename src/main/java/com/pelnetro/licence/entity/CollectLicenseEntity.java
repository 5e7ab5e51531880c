/*
 * Describes one licence catalog entry: catalog ids, department, name, licence flag, type code,
 * status, bound type name and the ApplyCond conditions attached to it, decoded by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectLicenseEntity extends SerialiBaseEntity {

    /**
     * certcatalogId : 8a3ab7eb5b5b45a8015bd68d6a3a0256
     * deptName :
     * catalogId : 8a3ab7eb5a96e798015aa8bbfb9303f8
     * certname : 身份证
     * applyCondList : [{"fieldType":"varchar","chName":"证件照","enName":"idCardImg","require":"1"}]
     * isLicense : 0
     * tycertcatCode : 2203
     * status : 0
     */

    @Expose
    @SerializedName("certcatalogId")
    public String certcatalogId;

    @Expose
    @SerializedName("deptName")
    public String deptName;

    @Expose
    @SerializedName("catalogId")
    public String catalogId;

    @Expose
    @SerializedName("certname")
    public String certname;

    /**
     * isLicense is a String flag ("0" in the sample) while status is an int, so isLicense must be
     * compared as text.
     */
    @Expose
    @SerializedName("isLicense")
    public String isLicense;

    @Expose
    @SerializedName("tycertcatCode")
    public String tycertcatCode;

    /**
     * An absent status decodes to 0, which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("bindLicenseTypeName")
    public String bindLicenseTypeName;


    /**
     * This is null when the key is absent, so check for null before iterating.
     */
    @Expose
    @SerializedName("applyCondList")
    public List<ApplyCond> applyCondList;

}
