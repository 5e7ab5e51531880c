/*
 * Role of a user within a company, bound from JSON: admin, company and role ids, a role code and
 * name, a person name, and begin and end times kept as strings.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRole extends BaseEntity{

        @SerializedName("adminId")
        @Expose
        public String adminId;
        @SerializedName("companyId")
        @Expose
        public String companyId;
        @SerializedName("roleId")
        @Expose
        public String roleId;
        /**
         * Defaults to "", so a missing key reads as an empty string rather than null.
         */
        @SerializedName("roleCode")
        @Expose
        public String roleCode="";
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("endTime")
        @Expose
        public String endTime;
        @SerializedName("beginTime")
        @Expose
        public String beginTime;
        @SerializedName("roleName")
        @Expose
        public String roleName;

}
