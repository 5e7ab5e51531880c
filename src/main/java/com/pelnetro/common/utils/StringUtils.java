package com.pelnetro.common.utils;

/** String checks (the same rules as StringUtil). */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }
}
