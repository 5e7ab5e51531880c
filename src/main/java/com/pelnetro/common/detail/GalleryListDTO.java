package com.pelnetro.common.detail;

import java.io.Serializable;

/**
 * One picture of a gallery article, with its caption.
 */
public class GalleryListDTO implements Serializable {
    private String filePath;
    private String description;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
