/*
 * Holds a state and a message plus a list of LicenseList groups, each naming a company and a user
 * and carrying their LincenseEntity items under data.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 单位信息列表
 */

public class CompanyLicenseEntity {

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("message")
    public String message;


    /**
     * The JSON key is serviceList even though its items are LicenseList.
     */
    @Expose
    @SerializedName("serviceList")
    public List<LicenseList> serviceList;

    /**
     * This is an inner class, not a static one, so direct construction needs an enclosing
     * CompanyLicenseEntity.
     */
    public class LicenseList {

        @Expose
        @SerializedName("companyName")
        public String companyName;

        @Expose
        @SerializedName("userName")
        public String userName;


        @Expose
        @SerializedName("userId")
        public String userId;


        @Expose
        @SerializedName("companyId")
        public String companyId;

        @Expose
        @SerializedName("data")
        public List<LincenseEntity> data;

    }

}
