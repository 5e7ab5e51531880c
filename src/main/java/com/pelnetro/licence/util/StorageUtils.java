/*
 * Reports the external storage root path and whether that storage is mounted, through Environment.
 */
package com.pelnetro.licence.util;

import android.os.Environment;

/**
 * 文件存储工具类
 */
public class StorageUtils {


    /**
     * 获取外部存储SD卡路径
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 外部存储是否可用
     *
     * @return true/false
     */
    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        // Only the exact mounted state counts, so read-only media returns false.
        return status.equals(Environment.MEDIA_MOUNTED);
    }

}
