/*
 * Serializable bean for one license entry, carrying its id, name, category and content as four
 * independent strings with plain getters and setters; nothing checks or links the fields, so any
 * of them may stay null.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 证照 */
public class LincenseEntityDTO implements Serializable {

    private String licenseId;
    private String licenseName;
    private String category;
    private String content;

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
