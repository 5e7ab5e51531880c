/*
 * Pairs a qrCodeContent string with the list of LincenseEntity items under serviceList, both
 * decoded from JSON.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QrCodeEntity {
    @SerializedName("qrCodeContent")
    @Expose
    public  String qrCodeContent;
    @SerializedName("serviceList")
    @Expose
    public List<LincenseEntity> serviceList;
}
