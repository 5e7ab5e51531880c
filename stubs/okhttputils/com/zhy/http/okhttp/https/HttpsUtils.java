/*
 * Stand-in for com.zhy okhttputils (see OkHttpUtils): an SSL socket factory that trusts exactly the given certificates
 * (the app's pinned asset). Client keys (bks) are not used by the SDK and are not supported.
 */
package com.zhy.http.okhttp.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int i = 0;
            // A null array ends in an AssertionError and an empty one trusts no server, while the
            // library trusts every server when given no certificates.
            for (InputStream in : certificates) {
                Certificate cert = factory.generateCertificate(in);
                store.setCertificateEntry("cert" + i++, cert);
                in.close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            TrustManager[] managers = tmf.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, managers, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = (X509TrustManager) managers[0];
            return params;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
