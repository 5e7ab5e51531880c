/*
 * Posts one UTF-8 JSON body with the app id in a header and returns the reply text. Any failure
 * surfaces as an IOException, which AnalyticsHandlerThread treats as a report to keep for later.
 */
package com.gartalix.sdk.acanalyticssdk.analytics;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one JSON report to the analytics host.
 */
public class AnalyticsHttpConnection {
    private static boolean sIsCertificate;
    private static String sCertPassword;
    private static String sCertPath;
    private static Context sContext;

    public static void setCertificate(boolean isCertificate, String password, String certPath, Context context) {
        sIsCertificate = isCertificate;
        sCertPassword = password;
        sCertPath = certPath;
        sContext = context;
    }

    /**
     * @return the reply body; an IOException when the server can't be reached or answers other than 2xx
     */
    public static String post(String url, String appId, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(AnalyticsConstants.TIME_OUT);
        conn.setReadTimeout(AnalyticsConstants.TIME_OUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json;charset=" + AnalyticsConstants.CHARSET_UTF8);
        // A null app id is sent as an empty header value rather than passed on as null.
        conn.setRequestProperty(AnalyticsConstants.KEY_HEADER_APPID, appId == null ? "" : appId);
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body.getBytes(AnalyticsConstants.CHARSET_UTF8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // The connection is released before the exception is rethrown, so a failed write
            // leaves nothing open.
            conn.disconnect();
            throw e;
        }
        int code = conn.getResponseCode();
        // Integer division keeps only the status class. 200 and 204 give 2 and pass, while 301
        // gives 3 and 500 gives 5, and both throw.
        if (code / 100 != 2) {
            conn.disconnect();
            throw new IOException("analytics report failed: HTTP " + code);
        }
        InputStream in = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            in = conn.getInputStream();
            byte[] buf = new byte[1024];
            int n;
            // Copies the reply 1024 bytes at a time until read returns -1.
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
        } finally {
            // The nested finally closes the stream first and still disconnects if close throws.
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        }
        return bos.toString(AnalyticsConstants.CHARSET_UTF8);
    }
}
