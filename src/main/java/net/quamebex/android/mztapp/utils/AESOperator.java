package net.quamebex.android.mztapp.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密操作
 */

public class AESOperator {


    /*算法*/
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";
    /*秘钥*/
    private static final String KEY = "REPLACE_WITH_KEY";

    /**
     * 加密
     *
     * @param content  需要加密的内容
     * @param password 秘钥
     * @return 结果
     */
    public static String aesEncryptCode(String content, String password) throws Exception {
        return aesEncrypt(content, password);
    }

    /**
     * 解密
     *
     * @param content 需要解密的内容
     * @return 结果
     */
    public static String aesDecrypt(String content) {
        String result = null;
        try {
            result = aesDecrypt(content, KEY);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }


    /**
     * AES解密
     *
     * @param encryptStr 待解密的内容，base64编码
     * @param password   秘钥
     * @return 解密后的明文 按照指定方式解析
     * @throws Exception 解密异常
     */
    public static String aesDecrypt(String encryptStr, String password) throws Exception {
        if (TextUtils.isEmpty(encryptStr)) {
            return null;
        } else {
            byte[] encryptByte = Base64.decode(encryptStr, Base64.DEFAULT);
            return aesDecryptByBytes(encryptByte, password);
        }
    }

    /**
     * AES 加密操作
     *
     * @param content 需要加密的内容
     * @return 结果
     */
    public static String aesEncrypt(String content) throws Exception {
        return aesEncrypt(content, KEY);
    }

    /*转换为指定进制的字符串*/
    public static String binary(byte[] bytes, int radix) {
        // 这里的 1 代表正数
        return new BigInteger(1, bytes).toString(radix);
    }

    /**
     * base64编码
     *
     * @param str 需要编码的字节
     * @return base64编码
     */
    public static String base64Encode(byte[] str) {
        String encode = new String(Base64.encodeToString(str, Base64.DEFAULT));
        return encode;
    }


    /**
     * AES加密
     *
     * @param content  待加密的内容
     * @param password 秘钥
     * @return 加密之后的数据
     */
    public static byte[] aesEncryptToBytes(String content, String password)
            throws Exception {
        // 创建密钥
        KeyGenerator kgen = KeyGenerator.getInstance("AES");

        kgen.init(128);
        // 根据用户密码，生成AES专用密钥
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
        // 创建密码器
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        // 初始化为加密模式的密码器
        cipher.init(Cipher.ENCRYPT_MODE, key);
        //加密操作,返回加密后的数据
        return cipher.doFinal(content.getBytes("utf-8"));
    }

    /**
     * base64 AES 加密操作
     *
     * @param content  需要加密的内容
     * @param password 加密密码
     * @return 返回Base64转码后的加密数据
     */
    public static String aesEncrypt(String content, String password)
            throws Exception {
        byte[] encryptResult = aesEncryptToBytes(content, password);
        String encryptResultStr = base64Encode(encryptResult);
        return encryptResultStr;
    }

    /**
     * AES解密
     *
     * @param encryptBytes 待解密的byte[]
     * @param decryptKey   解密密钥
     * @return 解密后的String
     * @throws Exception 解密异常
     */
    public static String aesDecryptByBytes(byte[] encryptBytes, String decryptKey) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"));
        byte[] decryptBytes = cipher.doFinal(encryptBytes);
        return new String(decryptBytes, "UTF-8");
    }
}
