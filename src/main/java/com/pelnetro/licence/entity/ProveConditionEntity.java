/*
 * Wraps a list of condition items from the JSON key data; the list is null when that key is
 * absent.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProveConditionEntity {

    @SerializedName("data")
    @Expose
    public List<ProveConditionItemEntity> data;
}
