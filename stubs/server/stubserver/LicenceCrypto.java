package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The licence gateway's side of the login answer's permission list (the app's crypto.LicenseDecryptor
 * reads it): the token ends in ".firstKey-secondKey", and "license" is Base64 of
 * AES/CBC/PKCS5Padding of the comma-separated function codes, key = MD5(firstKey), IV = MD5(secondKey).
 */
public final class LicenceCrypto {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LicenceCrypto() {
    }

    /** A new "firstKey-secondKey" pair, to end a token with (after a "."). */
    public static String newKeyPair() {
        return Long.toHexString(RANDOM.nextLong()) + "-" + Long.toHexString(RANDOM.nextLong());
    }

    /** The "license" value for the given function codes ("SYS,ZZ,ZM") and the token's key pair. */
    public static String encryptLicense(String functionCodes, String keyPair) {
        try {
            String[] keys = keyPair.split("-");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(keys[0]), "AES"), new IvParameterSpec(md5(keys[1])));
            return Base64.getEncoder().encodeToString(cipher.doFinal(functionCodes.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    }
}
