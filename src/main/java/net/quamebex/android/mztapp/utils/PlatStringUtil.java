/*
 * Encrypts a string through AESOperator.aesEncrypt, strips all whitespace from the encoded output,
 * and returns "" if encryption throws.
 */
package net.quamebex.android.mztapp.utils;

/**
 * 密码、短信验证码提交前的加密（网关约定：AES/ECB/PKCS5Padding + Base64，与 AESOperator 同一密钥）
 */
public class PlatStringUtil {

    public static String getAesEncrypt(String content) {
        try {
            return AESOperator.aesEncrypt(content).replaceAll("\\s", "");
        } catch (Exception e) {
            return "";
        }
    }
}
