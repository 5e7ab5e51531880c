package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The licences and materials linked to a material type.
 */
public class relevanceLicenseEntity extends SerialiBaseEntity {
    @SerializedName("resultList")
    @Expose
    public ArrayList<RelevancMaterial> resultList;
}
