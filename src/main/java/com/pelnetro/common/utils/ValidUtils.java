package com.pelnetro.common.utils;

import java.util.regex.Pattern;

/** Input rules: mobile and telephone numbers, e-mail, post code, password. */
public class ValidUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern POST_CODE = Pattern.compile("^\\d{6}$");
    /** 8 to 18 characters with letters and digits. */
    private static final Pattern PSW = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,18}$");

    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isTelOrMobileValid(String phone) {
        return phone != null && (PHONE.matcher(phone).matches() || TEL.matcher(phone).matches());
    }

    public static boolean isMailValid(String mail) {
        return mail != null && MAIL.matcher(mail).matches();
    }

    public static boolean isPostCode(String code) {
        return code != null && POST_CODE.matcher(code).matches();
    }

    public static boolean verifyPsw(String psw) {
        return psw != null && PSW.matcher(psw).matches();
    }

    /** true: some text and none of the special characters (a name may be made of it). */
    public static boolean stringFilter(String str) {
        return str != null && !str.trim().isEmpty()
                && !java.util.regex.Pattern.compile("[`~!@#$%^&*+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]").matcher(str).find();
    }
}
