/*
 * Holds one banner service entry decoded by Gson: id, name, order, type, link, security level,
 * icon URL and creation time, all Strings.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerEntity extends SerialiBaseEntity {

    @Expose
    @SerializedName("serviceId")
    public String serviceId;

    @Expose
    @SerializedName("serviceName")
    public String serviceName;

    /**
     * The order is text, so sorting on it as a string puts "10" before "9" unless it is parsed
     * first.
     */
    @Expose
    @SerializedName("serviceOrder")
    public String serviceOrder;

    @Expose
    @SerializedName("serviceType")
    public String serviceType;

    @Expose
    @SerializedName("serviceHref")
    public String serviceHref;

    @Expose
    @SerializedName("serviceSecurityLevel")
    public String serviceSecurityLevel;

    @Expose
    @SerializedName("serviceIconUrl")
    public String serviceIconUrl;

    @Expose
    @SerializedName("serviceCreateTime")
    public String serviceCreateTime;
}
