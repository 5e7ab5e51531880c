/*
 * Holds a ret status plus code and msg Strings from an initialization reply decoded by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 彩卡初始化
 */
public class ColorCardInitEntity extends SerialiBaseEntity{
    /**
     * 0成功 -1失败
     */
    @Expose
    @SerializedName("ret")
    public String ret;
    /**
     * ret is a String, so check it against "0", not the number 0.
     */
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("msg")
    public String msg;
}
