package com.pelnetro.common.utils;

/** Masks personal data for display. */
public class StringMaskUtils {

    public static String getMaskedMobile(String mobile) {
        return StringUtils.getPhoneStar(mobile);
    }
}
