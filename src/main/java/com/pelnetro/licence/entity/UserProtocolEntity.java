/*
 * Holds a protocol's name, version and content text as read from JSON; it extends no base class.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProtocolEntity{

    @SerializedName("protocolContent")
    @Expose
    public String protocolContent;
    @SerializedName("protocolVersion")
    @Expose
    public String protocolVersion;
    @SerializedName("protocolName")
    @Expose
    public String protocolName;

}
