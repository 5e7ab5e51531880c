package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.util;

import android.os.Environment;

import java.io.File;

/**
 * Download folders under external storage, each ending with a separator (callers append the file name).
 */
public class DirType {
    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "download" + File.separator + name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getVideoDir() {
        return dir("video");
    }

    public static String getImageDir() {
        return dir("image");
    }

    public static String getVoiceDir() {
        return dir("voice");
    }

    public static String getApkDir() {
        return dir("apk");
    }
}
