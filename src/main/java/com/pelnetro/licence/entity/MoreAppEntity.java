/*
 * Holds one module of services for an area as decoded from JSON. areaCode names the area, and
 * modular carries the module's descriptive strings and its list of ServiceEntity items. It extends
 * SerialiBaseEntity, which declares nothing of its own.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreAppEntity extends SerialiBaseEntity{
    @SerializedName("areaCode")
    @Expose
    public String areaCode;
    @SerializedName("modular")
    @Expose
    public ModularBean modular;

    public static class ModularBean {
        @SerializedName("modularDescription")
        @Expose
        public String modularDescription;
        @SerializedName("modularId")
        @Expose
        public String modularId;
        @SerializedName("modularName")
        @Expose
        public String modularName;
        /**
         * Kept as text, so comparing two values as strings puts "10" before "9".
         */
        @SerializedName("modularOrder")
        @Expose
        public String modularOrder;
        @SerializedName("modularShortName")
        @Expose
        public String modularShortName;
        @SerializedName("modularThemeType")
        @Expose
        public String modularThemeType;
        @SerializedName("modularType")
        @Expose
        public String modularType;
        /**
         * Filled from the key serviceList; it stays null when that key is absent, since no default
         * list is created.
         */
        @SerializedName("serviceList")
        @Expose
        public List<ServiceEntity> serviceList;

    }
}
