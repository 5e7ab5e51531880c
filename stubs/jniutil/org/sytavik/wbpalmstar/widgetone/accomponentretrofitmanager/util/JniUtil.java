// Plain stand-in for the request manager's native decryption (hidden code in a native library that isn't here):
// it decodes nothing and hands the text back as it came. Only the path with isEncrypt false runs in this build.
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.util;

import java.nio.charset.StandardCharsets;

public class JniUtil {
    public static byte[] GetDecryptString(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
