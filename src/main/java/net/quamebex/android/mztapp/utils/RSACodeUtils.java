/*
 * Provides RSA helpers for signing, verifying, encrypting and decrypting. The static privateKey
 * and publicKey strings are decoded from Base64 into key objects on every call. sign and decrypt
 * use the private key, while verify and encrypt use the public key. encrypt returns Base64 text
 * but decrypt takes raw bytes, so a caller must Base64-decode the ciphertext before decrypting it.
 */
package net.quamebex.android.mztapp.utils;

import org.apache.commons.codec.binary.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * <p>RSACodeUtils</p>
 * <p>Function:加解密工具类</p>
 */
public class RSACodeUtils {
    /**
     * KEY_ALGORITHM is the algorithm name getPublicKey passes to KeyFactory, and
     * SIGNATURE_ALGORITHM is shared by sign and verify.
     */
    public static final String KEY_ALGORITHM = "RSA";
    private static final int KEY_SIZE = 1024;
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";

    private static final String PUBLIC_KEY = "RSAPublicKey";
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    /**
     * Read by sign and decrypt through getPrivateKey, so it must be Base64 PKCS#8 DER text, or
     * those calls throw.
     */
    static String privateKey = "YOUR_RSA_PRIVATE_KEY";
    /**
     * Read by verify and encrypt through getPublicKey, as Base64 X.509 SubjectPublicKeyInfo DER
     * text.
     */
    static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCtJD3UxjTrB76OkzbtD0Gu11CmCyfrI0NFpJ/ZNQjg6IPIBpS7IXpMAO8TVn3yuJfv3/Mzuy4oEzaBrWK28rDgf+Ir5JYu8uaCWew4uqsJNSXaZuIlRGeZoCke22IHlxEXenGQKko8HImqBR1d9ByTyktGleeA/TlR3fTvl7E86QIDAQAB";

    /**
     * 解码公钥
     *
     * @param key 密钥
     * @return 公钥
     * @throws Exception
     * @see RSACodeUtils#getPrivateKey
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes = Base64.decodeBase64(key);
        // X509EncodedKeySpec accepts only the SubjectPublicKeyInfo encoding; bytes in another form
        // make generatePublic throw InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    /**
     * 解码私钥
     *
     * @param key 密钥
     * @return 私钥
     * @throws Exception
     * @see RSACodeUtils#getPublicKey
     */
    public static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keyBytes = Base64.decodeBase64(key);
        // PKCS8EncodedKeySpec accepts only the PKCS#8 private key encoding, and other bytes make
        // generatePrivate throw.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    /**
     * 用私钥对信息生成数字签名
     *
     * @param data 要签名的字节数组
     * @return byte[] 签名数据
     * @throws Exception
     * @see RSACodeUtils#verify
     */
    public static byte[] sign(byte[] data) throws Exception {
        PrivateKey priKey = getPrivateKey(privateKey);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(priKey);
        signature.update(data);
        // The signature covers exactly the bytes passed to update, so verify must be given the
        // same bytes.
        return signature.sign();
    }

    /**
     * 校验数字签名
     *
     * @param data 要签名的字节数组
     * @param sign 签名
     * @return boolean 成功返回true 失败返回false
     * @throws Exception
     * @see RSACodeUtils#sign
     */
    public static boolean verify(byte[] data, byte[] sign) throws Exception {
        PublicKey pubKey = getPublicKey(publicKey);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(pubKey);
        signature.update(data);
        // A signature that does not match returns false, while badly formed input can throw
        // instead.
        return signature.verify(sign);
    }

    /**
     * 公钥加密
     *
     * @param data 明文
     * @return Base64编码的密文
     * @throws Exception
     */
    public static String encrypt(String data) throws Exception {
        PublicKey pubKey = getPublicKey(publicKey);
        // With PKCS#1 v1.5 padding, one doFinal encrypts at most the modulus size minus 11 bytes,
        // for example 117 bytes with a 1024-bit key; longer input throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // getBytes uses the platform default charset, so the decrypting side must decode the text
        // with the same charset.
        String outStr = Base64.encodeBase64String(cipher.doFinal(data.getBytes()));
        return outStr;
    }

    /**
     * 私钥解密
     *
     * @param encryptedData 已加密数据
     * @return 解密数据
     * @throws Exception
     * @see RSACodeUtils#encrypt
     */
    public static byte[] decrypt(byte[] encryptedData) throws Exception {
        PrivateKey privateK = getPrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateK);
        // Returns the plain bytes; turning them into a String is left to the caller.
        return cipher.doFinal(encryptedData);
    }

}
