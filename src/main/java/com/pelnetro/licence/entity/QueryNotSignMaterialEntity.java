/*
 * Holds a file id and a url for a material, both strings from JSON, on top of SerialiBaseEntity.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryNotSignMaterialEntity extends SerialiBaseEntity {
    @SerializedName("fileId")
    @Expose
    public String fileId;
    @SerializedName("url")
    @Expose
    public String url;
}
