/*
 * Holds a state and a message, both Strings decoded by Gson from keys of the same names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 同步成功实体类
 */

public class CodeMsgEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("message")
    public String message;
}
