/*
 * Certificate record from JSON: identifier, number, name, issuing organisation and type with its
 * code, plus a cloud type and code, an area code, and a state with its key. Every field is a
 * string bound to the same-named key and stays null when that key is absent.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WindowMaterialEntity {


        @SerializedName("certificateIdentifier")
        @Expose
        public String certificateIdentifier;
        @SerializedName("certificateNumber")
        @Expose
        public String certificateNumber;
        @SerializedName("certificateTypeCode")
        @Expose
        public String certificateTypeCode;
        @SerializedName("certificateIssuingOrganization")
        @Expose
        public String certificateIssuingOrganization;
        @SerializedName("cloudCertificateType")
        @Expose
        public String cloudCertificateType;
        @SerializedName("areaCode")
        @Expose
        public String areaCode;
        @SerializedName("certificateType")
        @Expose
        public String certificateType;
        @SerializedName("cloudCertificateTypeCode")
        @Expose
        public String cloudCertificateTypeCode;
        @SerializedName("certificateName")
        @Expose
        public String certificateName;
        /**
         * state and stateKey are separate keys; nothing here derives one from the other.
         */
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("stateKey")
        @Expose
        public String stateKey;
}
