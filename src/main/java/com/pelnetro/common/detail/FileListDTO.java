package com.pelnetro.common.detail;

import java.io.Serializable;

/**
 * An attachment of an article: name, format (extension), address, size in bytes and the server's file id.
 */
public class FileListDTO implements Serializable {
    private String fileName;
    private String format;
    private String filePath;
    private String size;
    private String fileId;

    public FileListDTO() {
    }

    public FileListDTO(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() { return fileName; }
    public String getFormat() { return format; }
    public String getFilePath() { return filePath; }
    public String getSize() { return size; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}
