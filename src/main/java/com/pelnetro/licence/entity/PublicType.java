/*
 * Describes a licence type that can be chosen, with its data source, type code, name and public
 * scope. The name field licenseName is filled from the JSON key licenseTypeName. isInspection is a
 * local selection flag with no @Expose and starts false.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicType {
    @SerializedName("datasourceId")
    @Expose
    public String datasourceId;
    @SerializedName("licenseTypeCode")
    @Expose
    public String licenseTypeCode;
    /**
     * 事项名称
     */
    @SerializedName("licenseTypeName")
    @Expose
    public String licenseName;
    /**
     * 执照的公开程度
     */
    @SerializedName("scope")
    @Expose
    public String scope;
    /**
     * 是否选中
     */
    public boolean isInspection = false;
}
