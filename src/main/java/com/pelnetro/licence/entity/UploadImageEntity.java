/*
 * Fields kept from JSON: a material id, a sign type, a sign model and a document sign URL, each
 * null when its key is absent.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageEntity {

    @SerializedName("materialId")
    @Expose
    public String materialId;
    @SerializedName("signType")
    @Expose
    public String signType;
    @SerializedName("signModel")
    @Expose
    public String signModel;
    @SerializedName("docSignUrl")
    @Expose
    public String docSignUrl;

}
