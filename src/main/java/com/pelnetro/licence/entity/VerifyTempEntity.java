/*
 * Holds a file id and its URL, bound to the keys fileId and url.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyTempEntity {

    @SerializedName("fileId")
    @Expose
    public String fileId;
    @SerializedName("url")
    @Expose
    public String url;
}
