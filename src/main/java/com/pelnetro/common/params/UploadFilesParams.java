package com.pelnetro.common.params;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A multipart upload: form fields, files by field name, extra headers. */
public class UploadFilesParams {

    private Map<String, String> formMap = new HashMap<>();
    private Map<String, File> fileMap = new HashMap<>();
    private Map<String, String> headerMap = new HashMap<>();

    public Map<String, String> getFormMap() {
        return formMap;
    }

    public Map<String, File> getFileMap() {
        return fileMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }
}
