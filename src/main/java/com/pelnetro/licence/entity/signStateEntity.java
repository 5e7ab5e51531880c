/*
 * Signing state of one material for one person: material id and name, the signer's phone and name,
 * and a state string, each bound to its same-named JSON key.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class signStateEntity extends SerialiBaseEntity{

    @SerializedName("materialId")
    @Expose
    public String materialId;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("materialName")
    @Expose
    public String materialName;
}
