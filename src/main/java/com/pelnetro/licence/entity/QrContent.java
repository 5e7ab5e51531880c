/*
 * Decodes a list of WindowMaterialEntity items under data, along with a material name and a
 * sourceType string.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QrContent {
    @SerializedName("data")
    @Expose
    public List<WindowMaterialEntity> data;
    @SerializedName("materialName")
    @Expose
    public String materialName;
    @SerializedName("sourceType")
    @Expose
    public String sourceType;
}
