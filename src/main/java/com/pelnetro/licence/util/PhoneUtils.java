package com.pelnetro.licence.util;

import android.text.TextUtils;

/**
 * Phone-number checks of the licence forms.
 */
public class PhoneUtils {

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && number.matches("1[3-9]\\d{9}");
    }
}
