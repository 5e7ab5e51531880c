/*
 * Holds a result boolean, false when the key is absent, and a list of signStateEntity items under
 * signState, decoded from JSON.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveSignPersonEntity extends SerialiBaseEntity {
    @SerializedName("signState")
    @Expose
    public List<signStateEntity> signState;
    @SerializedName("result")
    @Expose
    public boolean result;

}
