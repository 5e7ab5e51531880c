package com.pelnetro.common.utils;

/**
 * Text checks on any character sequence (an Editable as well as a String).
 */
public class StringUtils {

    /** Null or without characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
