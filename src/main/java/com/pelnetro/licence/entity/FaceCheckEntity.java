/*
 * Holds a face check's score and verifyCode as strings; the empty-string defaults cover keys
 * missing from the JSON.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceCheckEntity extends SerialiBaseEntity{


    @SerializedName("score")
    @Expose
    public String score="";
    @SerializedName("verifyCode")
    @Expose
    public String verifyCode="";
}
