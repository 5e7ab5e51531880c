/*
 * Holds one material record from JSON: its id, name, state and creation time, all as strings. It
 * extends SerialiBaseEntity, which declares nothing of its own.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PutianMaterialEntity extends SerialiBaseEntity {
    @SerializedName("createTime")
    @Expose
    public String createTime;
    @SerializedName("materialId")
    @Expose
    public String materialId;
    @SerializedName("materialName")
    @Expose
    public String materialName;
    @SerializedName("state")
    @Expose
    public String state;
}
