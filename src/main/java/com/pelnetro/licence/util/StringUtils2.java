package com.pelnetro.licence.util;

/**
 * String checks used by the licence views.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Empty or only white space.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /**
     * The progress screens' data type: the proof flows (proof list, proof form) open them without one,
     * the other applications name theirs.
     */
    public static boolean isProve(String dataType) {
        return isEmpty(dataType);
    }
}
