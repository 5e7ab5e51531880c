/*
 * Reads the sex digit of a 15- or 18-character resident ID number, where odd means 1 (male) and
 * even means 2 (female), and maps those codes to Chinese labels.
 */
package net.quamebex.android.mztapp.utils;

import android.text.TextUtils;

/**
 *证件号码工具类
 */

public class IDCardUtils {

    /**
     * 通过身份证号获取性别：1男2女，无法识别时为0
     * @param idCard 身份证号
     */
    public static int getSexByIDCard(String idCard) {
        // Any other length, and empty or null input, yields 0 instead of a guess.
        if (!TextUtils.isEmpty(idCard) && idCard.length() == 15) {
            //15位身份证
            return getSexFrom15(idCard);
        } else if (!TextUtils.isEmpty(idCard) && idCard.length() == 18) {
            //18位身份证
            return getSexFrom18(idCard);

        }
        return 0;
    }

    private static int getSexFrom15(String idCard) {
        // The 15th and final character decides. A non-digit there makes parseInt throw
        // NumberFormatException.
        int sex;
        //15位  第15位
        if (Integer.parseInt(idCard.substring(14, 15)) % 2 == 0) {
            //根据奇偶判断男女
            //女
            sex = 2;
        } else {
            //男
            sex = 1;
        }
        return sex;
    }

    private static int getSexFrom18(String idCard) {
        //18位  第17位
        int sex;
        // substring(16) followed by substring(0, 1) picks the 17th character. For example, a '3'
        // there is odd and yields 1.
        if (Integer.parseInt(idCard.substring(16).substring(0, 1)) % 2 == 0) {
            sex = 2;//女
        } else {
            sex = 1;//男
        }
        return sex;
    }

    /**
     * 根据性别id获取性别名
     * @param sex 1男2女
     */
    public static String getSexNameById(int sex){
        if (1 == sex){
            return "男";
        } else if (2 == sex){
            return "女";
        }
        // Any code other than 1 or 2, including 0, gives "".
        return "";
    }



}
