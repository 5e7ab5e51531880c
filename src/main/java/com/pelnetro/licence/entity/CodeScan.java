package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 扫描结果
 */

public class CodeScan {
    /**
     * 1已扫描 0未扫描
     */
    @Expose
    @SerializedName("isExistCount")
    public int isExistCount;
    /**
     * true 已授权 false 未授权
     */
    @Expose
    @SerializedName("authResult")
    public boolean authResult;


}
