/*
 * Gson-mapped material record that implements Serializable directly. All JSON fields are strings,
 * and an unannotated isCheckEntity flag holds selection state beside them.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialEntity implements Serializable {
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("userId")
    public String userId;
    @Expose
    @SerializedName("materialPath")
    public String materialPath;
    @Expose
    @SerializedName("formId")
    public String formId;
    /**
     * picPaths is one string, and nothing here splits it into separate paths.
     */
    @Expose
    @SerializedName("picPaths")
    public String picPaths;
    @Expose
    @SerializedName("formName")
    public String formName;
    @Expose
    @SerializedName("route")
    public String route;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("formDetailId")
    public String formDetailId;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("updateTime")
    public String updateTime;
    @Expose
    @SerializedName("pushStatus")
    public String pushStatus;
    @Expose
    @SerializedName("signedPath")
    public String signedPath;
    @Expose
    @SerializedName("createTime")
    public String createTime;
    @Expose
    @SerializedName("materialType")
    public String materialType;
    /**
     * materialData is held as an unparsed string.
     */
    @Expose
    @SerializedName("materialData")
    public String materialData;
    @Expose
    @SerializedName("materialId")
    public String materialId;

    //是否选中
    public boolean isCheckEntity;

    /**
     * Accessor pair for the selection flag. As a non-transient field it is also written by Java
     * serialization, so a serialized copy keeps the selected state.
     */
    public boolean isCheckEntity() {
        return isCheckEntity;
    }

    public void setCheckEntity(boolean checkEntity) {
        isCheckEntity = checkEntity;
    }
}
