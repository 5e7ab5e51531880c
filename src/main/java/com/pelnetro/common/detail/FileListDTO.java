package com.pelnetro.common.detail;

import java.io.Serializable;

/**
 * An attachment of an article: name, format (extension), address and size in bytes.
 */
public class FileListDTO implements Serializable {
    private String fileName;
    private String format;
    private String filePath;
    private String size;

    public String getFileName() { return fileName; }
    public String getFormat() { return format; }
    public String getFilePath() { return filePath; }
    public String getSize() { return size; }
}
