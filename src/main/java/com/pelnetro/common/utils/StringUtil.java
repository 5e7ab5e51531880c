package com.pelnetro.common.utils;

public class StringUtil {

    /** Null, empty, or the text "null". */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /** The strings with the separator between them (as StringUtils.join). */
    public static String join(java.util.List<String> list, String separator) {
        return StringUtils.join(list, separator);
    }
}
