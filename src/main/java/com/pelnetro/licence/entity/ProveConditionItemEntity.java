/*
 * One condition item, carrying only the string under the JSON key value.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveConditionItemEntity{

    @SerializedName("value")
    @Expose
    public String value;

}
