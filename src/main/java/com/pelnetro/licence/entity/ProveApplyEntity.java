/*
 * Pairs a count, total, with a list of catalogue entries, data, decoded from JSON; total stays 0
 * and data null when a key is absent.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProveApplyEntity {
    @SerializedName("total")
    @Expose
    public int total;
    @SerializedName("data")
    @Expose
    public ArrayList<ProveApplyChildEntity> data;
}
