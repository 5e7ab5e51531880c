package com.pelnetro.licence.util;

/**
 * Where the module keeps its files on external storage.
 */
public final class FileStorageHelper {

    private FileStorageHelper() {
    }

    /**
     * The log folder, ending with a separator so a file name can be appended.
     */
    public static String getLogDirectory() {
        return StorageUtils.getExternalStoragePath() + "/Android_hy/log/";
    }
}
