/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and writes it as 32
 * hex characters. toMd5Capital uses uppercase and returns null on any exception. toMd5Lower uses
 * lowercase and returns an empty string when MD5 is unavailable.
 */
package net.quamebex.android.mztapp.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mzt.com.elvishew.xlog.XLog;

public class MD5Utils {

    /**
     * 大写MD5
     *
     * @param str 待加密的字符串
     * @return 加密后的字符串
     */
    public static final String toMd5Capital(String str) {
        // 用来将字节转换成 16 进制表示的字符
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // 获取字符串
            byte[] strTemp = str.getBytes();

            // 使用MD5创建MessageDigest对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // 调用摘要
            messageDigest.update(strTemp);
            // 摘要后生成密码
            byte[] md = messageDigest.digest();

            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            // The 16 digest bytes need 32 characters, two for each byte.
            char[] characters = new char[j * 2];

            int k = 0;
            for (int i = 0; i < j; i++) {
                // b is sign-extended to int before the shift, so the 0x0f mask keeps only the high
                // nibble. For example, byte 0xA7 (-89) gives index 0xA and then 7, writing "A7".
                byte b = md[i];
                // 转换为十六进制字符
                characters[k++] = hexDigits[b >>> 4 & 0x0f];
                characters[k++] = hexDigits[b & 0x0f];
            }
            // 返回字符串
            return new String(characters);
        } catch (Exception e) {
            XLog.e(e.getMessage());
            return null;
        }
    }


    /**
     * 小写MD5
     *
     * @param src
     * @return 加密后的字符串
     */
    public static String toMd5Lower(String src) {
        String res = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            byte[] mdb = md.digest();
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < mdb.length; i++) {
                // Bytes are signed, so 256 is added to negatives: -89 becomes 167 and is written
                // "a7". Values under 16 get a leading 0, so 5 becomes "05" and every byte takes
                // exactly two characters.
                int temp = mdb[i];
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(temp));
            }
            res = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            XLog.e(e.getMessage());
        }
        return res;
    }
}
