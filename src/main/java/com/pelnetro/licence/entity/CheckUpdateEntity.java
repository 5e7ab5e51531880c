package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 检测版本
 */
public class CheckUpdateEntity {
    /**
     * 是否强制更新 0 否 1 是
     */
    @Expose
    @SerializedName("versionForceUpdate")
    public String versionForceUpdate;
    /**
     * 版本号
     */
    @Expose
    @SerializedName("versionNo")
    public String versionNo;
    /**
     * 版本描述
     */
    @Expose
    @SerializedName("versionContent")
    public String versionContent;
    /**
     * 下载地址
     */
    @Expose
    @SerializedName("versionDownloadUrl")
    public String versionDownloadUrl;
}
