/*
 * Regex checks for mobile numbers and email, plus an 18-character ID check that also verifies the
 * final check character; each returns false for null or empty input.
 */
package net.quamebex.android.mztapp.utils;

import android.text.TextUtils;

/**
 * 输入校验：手机号、邮箱、身份证号
 */
public class VerifyUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }

    /**
     * 号段合法的手机号（13x-19x）
     */
    public static boolean isPhoneLegal(String mobile) {
        // Stricter than isMobile: the second digit must be 3 through 9, so a number starting 12
        // passes isMobile but fails here.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 18 位居民身份证号（含校验位）
     */
    public static boolean isIDCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the first 17 digits. Its remainder mod 11 indexes ID_CHECK, so a
            // remainder of 2 requires a final X, accepted in either case.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
