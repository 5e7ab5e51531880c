/*
 * Data holder for one service entry, read from or written to JSON by Gson. Each public field is
 * bound to the key named in its @SerializedName. @Expose marks the field for Gson instances that
 * leave out unannotated fields.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceEntity extends SerialiBaseEntity{

    @SerializedName("serviceId")
    @Expose
    public String serviceId;
    /**
     * Starts as an empty string, so a JSON object without this key leaves "" rather than null.
     */
    @SerializedName("serviceSerialNumber")
    @Expose
    public String serviceSerialNumber="";
    @SerializedName("serviceName")
    @Expose
    public String serviceName;
    @SerializedName("servicePopType")
    @Expose
    public String servicePopType;
    @SerializedName("serviceCatalogId")
    @Expose
    public String serviceCatalogId;
    @SerializedName("serviceSecurityLevel")
    @Expose
    public String serviceSecurityLevel;
    @SerializedName("serviceActionType")
    @Expose
    public String serviceActionType;
    /**
     * The Java name differs from the key: this field is filled from serviceHref.
     */
    @SerializedName("serviceHref")
    @Expose
    public String href;
    @SerializedName("serviceOrder")
    @Expose
    public String serviceOrder;
    @SerializedName("serviceDescription")
    @Expose
    public String serviceDescription;
    @SerializedName("serviceType")
    @Expose
    public String serviceType;
    @SerializedName("serviceIconUrl")
    @Expose
    public String serviceIconUrl;

}
