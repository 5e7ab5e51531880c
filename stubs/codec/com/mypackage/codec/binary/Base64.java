/* Stand-in for the SDK's shaded copy of commons-codec's Base64: hands on to commons-codec from Maven Central. */
package com.mypackage.codec.binary;

public class Base64 {
    public static byte[] decodeBase64(String base64) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64);
    }

    public static String encodeBase64String(byte[] data) {
        return org.apache.commons.codec.binary.Base64.encodeBase64String(data);
    }
}
