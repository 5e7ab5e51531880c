package com.melverio.data;

import android.os.Environment;

import java.io.File;

/**
 * Where installed micro-apps live: each version in its own folder
 * {@code <external storage>/ACEngine/AcMicroApp/<appId>_<version>}, its pages under {@code dist/}.
 */
public class ACDataService {

    public static final String MICRO_APP_ROOT = "ACEngine/AcMicroApp";

    public static String getMicroAppFullPath(String appId, String version) {
        return Environment.getExternalStorageDirectory() + File.separator + MICRO_APP_ROOT + File.separator + appId + "_" + version;
    }
}
