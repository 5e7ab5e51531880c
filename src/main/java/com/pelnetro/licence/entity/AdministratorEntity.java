/*
 * Describes one administrator record, with id, id card, name, phone, state and a start and end
 * time, all Strings decoded by Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 授权后台实体
 */

public class AdministratorEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("idCard")
    public String idCard;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("state")
    public String state;
    /**
     * Start and end times are plain text; nothing here parses them or checks their order.
     */
    @Expose
    @SerializedName("startTime")
    public String startTime;
    @Expose
    @SerializedName("endTime")
    public String endTime;
}
