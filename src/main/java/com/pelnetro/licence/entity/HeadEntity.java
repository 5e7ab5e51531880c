/*
 * Holds status and message strings from JSON; status is kept as text, so callers compare it as a
 * string.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class HeadEntity extends SerialiBaseEntity {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
}
