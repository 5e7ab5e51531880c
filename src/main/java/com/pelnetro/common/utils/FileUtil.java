package com.pelnetro.common.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes and folders.
 */
public class FileUtil {

    /**
     * The size of the file at path in bytes; 0 when there is no such file.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * A byte count as text: 0 gives "0B", 1536 gives "1.5KB", 1048576 gives "1MB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + units[group];
    }

    /**
     * Makes the folder when it is missing; true when it exists afterwards.
     */
    public static boolean isFolderExists(String folderPath) {
        File folder = new File(folderPath);
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Opens the file with an app that shows its kind. */
    public static void openFile(android.content.Context context, java.io.File file) {
        android.content.Intent intent = FileProviderUtils.openFileIntent(context, file);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
