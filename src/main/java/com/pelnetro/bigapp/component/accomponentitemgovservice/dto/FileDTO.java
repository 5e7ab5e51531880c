/*
 * Pairs a display name with a local File. FileResultAdapter shows this name, falls back to the
 * file's own name when it is empty, and keys upload state by the file's path.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.File;
import java.io.Serializable;

/** 本地文件 */
public class FileDTO implements Serializable {

    private String name;
    private File file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
