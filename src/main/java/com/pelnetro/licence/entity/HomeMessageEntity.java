/*
 * Holds one message's id, body, creation time and a type with its display title.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class HomeMessageEntity extends SerialiBaseEntity  {


    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("messageBody")
    @Expose
    public String messageBody;
    /**
     * messageType is an int, so a missing key gives 0; messageTypeTitle holds the matching text.
     */
    @SerializedName("messageType")
    @Expose
    public int messageType;
    @SerializedName("createTime")
    @Expose
    public String createTime;
    @SerializedName("messageTypeTitle")
    @Expose
    public String messageTypeTitle;
}
