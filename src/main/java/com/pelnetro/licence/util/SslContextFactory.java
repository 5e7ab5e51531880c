/*
 * Builds a TLS SSLContext whose trust store holds only the X.509 certificates read from the given
 * streams, stored under their index as alias: "0", "1" and so on. Any failure is printed and null
 * is returned, so callers must handle null. Every non-null stream is closed, whether the build
 * succeeds or not.
 */
package com.pelnetro.licence.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Factory class for building SSLContext instances with an array of input streams to setup trust certs
 */
public class SslContextFactory {
    public static SSLContext buildSslContext(InputStream ...inputStreams) {
        try {

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // Create a KeyStore containing the trusted certs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null starts an empty keystore, which setCertificateEntry requires.
            keyStore.load(null);

            int i = 0;
            for(InputStream is : inputStreams){

                keyStore.setCertificateEntry(Integer.toString(i++),
                        certificateFactory.generateCertificate(is));

                if(is!=null){
                    try{
                        is.close();
                    } catch(IOException ignored1) {}
                }
            }

            // Create a TrustManager that trusts the certs in the KeyStore
            SSLContext sslContext = SSLContext.getInstance("TLS");
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Only trust managers are supplied; key managers and client certificates are left to
            // the provider's defaults.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

            return sslContext;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing again in finally also covers streams that were never reached because an
            // earlier certificate failed.
            if(inputStreams!=null){
                for(InputStream is : inputStreams){
                    if(is!=null){
                        try{
                            is.close();
                        } catch(IOException ignored2) {}
                    }
                }
            }
        }
    }
}
