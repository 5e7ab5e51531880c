/*
 * Describes one licence in a download-authorisation request by its category, identifier and name.
 * The class offers setters only, so its values are read by whatever serialises it.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;

/**
 * One licence in a download-authorisation request.
 */
public class LincenseDown implements Serializable {

    private String category;
    private String certificateIdentifier;
    private String certificateName;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }
}
