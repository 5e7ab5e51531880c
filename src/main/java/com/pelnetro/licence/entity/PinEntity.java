/*
 * Maps the JSON for a user's PIN setting: the PIN value, a status string for whether it has been
 * set, and the owning user id.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinEntity {
    @SerializedName("securityPasswd")
    @Expose
    public String securityPasswd;//PIN码
    @SerializedName("securityPasswdStatus")
    @Expose
    public String securityPasswdStatus;//设置状态
    @SerializedName("userId")
    @Expose
    public String userId;
}
