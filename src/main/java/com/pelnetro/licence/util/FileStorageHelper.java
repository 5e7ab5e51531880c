package com.pelnetro.licence.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /**
     * Saves a material photo as PNG under EXTERNAL_STORAGE/EZT/fileName, the path the camera screen reads back.
     */
    public static boolean saveToEztDir(Bitmap bitmap, String fileName, Context context) {
        return savePng(bitmap, System.getenv("EXTERNAL_STORAGE") + "/EZT/", fileName);
    }

    /**
     * Saves a certificate photo as PNG under EXTERNAL_STORAGE/EZT_Card/fileName.
     */
    public static boolean saveToEztCardDir(Bitmap bitmap, String fileName, Context context) {
        return savePng(bitmap, System.getenv("EXTERNAL_STORAGE") + "/EZT_Card/", fileName);
    }

    private static boolean savePng(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils2.logError("save photo failed: " + e.getMessage());
            return false;
        }
    }
}
