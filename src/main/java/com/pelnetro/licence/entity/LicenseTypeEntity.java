/*
 * Holds a count string Total and a list of certificate types read from JSON; the capitalised field
 * names match the JSON keys exactly.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;


public class LicenseTypeEntity extends SerialiBaseEntity {


    @SerializedName("Total")
    @Expose
    public String Total;
    @SerializedName("certificateTypes")
    @Expose
    public List<CertificateType> certificateTypes;

    /**
     * Non-static inner class holding a type's name, short name and code, so constructing one in
     * Java code needs an enclosing LicenseTypeEntity.
     */
    public class CertificateType {

        @SerializedName("Certificate_Type")
        @Expose
        public String Certificate_Type;
        @SerializedName("Certificate_Type_Short_Name")
        @Expose
        public String Certificate_Type_Short_Name;
        @SerializedName("Certificate_Type_Code")
        @Expose
        public String Certificate_Type_Code;
    }
}
