/*
 * Serializable request part describing one certificate attached as a material: file id and name, a
 * category, the certificate's identifier and name, a system name and a content string, all plain
 * strings with getters and setters.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.params;

import java.io.Serializable;

/** 证照材料 */
public class DeclareCertificateFileParams implements Serializable {

    private String fileId;
    private String fileName;
    private String category;
    /**
     * The certificate fields are separate from fileId and fileName, and nothing here ties them
     * together or requires either set.
     */
    private String certificateIdentifier;
    private String certificateName;
    private String systemName;
    private String content;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
