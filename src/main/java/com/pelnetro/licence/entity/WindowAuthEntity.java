/*
 * Window authorisation data from JSON: a list of QrContent items, a service name, window info and
 * encrypted QR code content.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WindowAuthEntity {

        /**
         * Filled from the singular key qrContent although the field is a list.
         */
        @SerializedName("qrContent")
        @Expose
        public List<QrContent> qrContents;
        @SerializedName("serviceName")
        @Expose
        public String serviceName;
        @SerializedName("applyWindowInfo")
        @Expose
        public String applyWindowInfo;
        @SerializedName("qrcodeEncryptContent")
        @Expose
        public String qrcodeEncryptContent;
}
