/*
 * Describes a catalogue entry with its id, name, an isRouting flag kept as text, and a list of
 * ProveOperaListEntity items.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProveOperaEntity {
    @SerializedName("catalogId")
    @Expose
    public String catalogId;
    @SerializedName("catalogName")
    @Expose
    public String catalogName;
    @SerializedName("isRouting")
    @Expose
    public String isRouting;
    /**
     * The Java field is named list, but Gson fills it from the JSON key material.
     */
    @SerializedName("material")
    @Expose
    public List<ProveOperaListEntity> list;
}
