package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.util;

import java.io.File;

/**
 * Names for downloads and existence checks.
 */
public class FileUtil {

    /**
     * The last path segment of the url without query and extension: "http://h/a/b.jpg?x=1" gives "b".
     */
    public static String getFileNameFromUrl(String url) {
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }
}
