/*
 * Holds the id of a verification code, read from the verifycodeId key.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyCode extends BaseEntity {

    @SerializedName("verifycodeId")
    @Expose
    public String verifycodeId;

}
