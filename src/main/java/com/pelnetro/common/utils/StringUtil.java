package com.pelnetro.common.utils;

public class StringUtil {

    /** Null, empty, or the text "null". */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }
}
