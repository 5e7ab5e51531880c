package com.melverio.ide.entity;

import java.io.File;

/**
 * One file to fetch from the IDE: the app it belongs to, where to download it, where to write it, and the app's folder.
 */
public class SyncEntity {
    private final String id;
    private final String downloadUrl;
    private final File outFile;
    private final File webAppRootDir;

    public SyncEntity(String id, String downloadUrl, File outFile, File webAppRootDir) {
        this.id = id;
        this.downloadUrl = downloadUrl;
        this.outFile = outFile;
        this.webAppRootDir = webAppRootDir;
    }

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public File getOutFile() {
        return outFile;
    }

    public File getWebAppRootDir() {
        return webAppRootDir;
    }
}
