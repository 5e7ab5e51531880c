/*
 * Returns the app's external cache directory when external storage is mounted and the directory is
 * available, otherwise the internal cache directory. A trailing separator is always added so
 * callers can append a file name.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 日志及缓存目录
 */
public class XLogUtils {

    /**
     * 应用在外部存储上的目录（以 / 结尾），不可用时为内部缓存目录
     */
    public static String getExternalStoragePath(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
