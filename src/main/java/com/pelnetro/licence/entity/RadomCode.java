/*
 * Holds a value string and an expireTime int from JSON; expireTime is 0 when the key is missing.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadomCode extends BaseEntity {
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("expireTime")
    @Expose
    public int expireTime;

}
