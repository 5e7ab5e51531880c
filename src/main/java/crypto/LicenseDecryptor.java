package crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the "license" field of the login answer: the comma-separated list of the functions
 * the user may use. Protocol: Base64 of AES/CBC/PKCS5Padding, key = MD5(firstKey),
 * IV = MD5(secondKey), UTF-8 text; the two keys are the last "."-part of the token, split on "-".
 */
public class LicenseDecryptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final LicenseDecryptor INSTANCE = new LicenseDecryptor();

    private LicenseDecryptor() {
    }

    public static LicenseDecryptor getInstance() {
        return INSTANCE;
    }

    public String decrypt(String license, String firstKey, String secondKey) throws Exception {
        if (license == null || license.length() == 0) return "";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(firstKey), "AES"), new IvParameterSpec(md5(secondKey)));
        return new String(cipher.doFinal(Base64.decode(license, Base64.DEFAULT)), UTF8);
    }

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
    }
}
