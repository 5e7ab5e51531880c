/*
 * Holds a total and a list of CunZhengEntity records, and inherits JSON export from BaseEntity.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 存证列表
 */
public class CunZhengEntitys extends BaseEntity {
    /**
     * This is an Integer, so it stays null rather than 0 when absent.
     */
    @Expose
    @SerializedName("total")
    public Integer total;
    @Expose
    @SerializedName("list")
    public List<CunZhengEntity> list;
}
