/*
 * Small text helpers: a blank test that counts whitespace-only text as empty, a phone mask that
 * keeps the first three and last four characters, and a join that tolerates null.
 */
package com.pelnetro.common.utils;

/** String helpers: empty test, masked phone number. */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /** 13812345678 -> 138****5678. */
    public static String getPhoneStar(String phone) {
        // Text of fewer than 7 characters comes back unchanged; 13812345678 keeps 138 and 5678.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }


    /** The strings with the separator between them ("a,b"). */
    public static String join(java.util.List<String> list, String separator) {
        StringBuilder out = new StringBuilder();
        // A null list gives an empty string, and a single element is returned without a separator.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (i > 0) {
                out.append(separator);
            }
            out.append(list.get(i));
        }
        return out.toString();
    }
}
