/*
 * Gson-mapped pair of a material id and its state, both Strings, with no explicit constructor and
 * no logic beyond the field mapping.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialstateEntity {

    /**
     * materialId : 完整id
     * state : 0放弃，
     */

    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("state")
    public String state;


}
