/*
 * Extends BaseEntity with one url field read from the JSON key url.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class FromEntity extends BaseEntity {
    @SerializedName("url")
    @Expose
    public String url;
}
