/*
 * Builds a TLS SSLSocketFactory and its X509TrustManager, returned together in SSLParams since
 * OkHttp's sslSocketFactory takes both. With no certificates the platform's default trust store is
 * used; with certificates, only those are trusted. Any failure is rethrown as
 * IllegalStateException.
 */
package com.talvonia.common.http;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 支持：trusts the system's certificates, or only the given ones.
 */
public class SSLUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream... certificates) {
        try {
            // A null key store makes TrustManagerFactory.init fall back to the system's trusted
            // certificates.
            KeyStore keyStore = null;
            if (certificates.length > 0) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty key store, so only the given certificates end up in
                // it.
                keyStore.load(null);
                for (int i = 0; i < certificates.length; i++) {
                    // Each certificate is stored under its index as alias: the first as "0", the
                    // second as "1".
                    keyStore.setCertificateEntry(String.valueOf(i), factory.generateCertificate(certificates[i]));
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLParams params = new SSLParams();
            // The first trust manager is cast to X509TrustManager; any other type throws
            // ClassCastException, which is wrapped below.
            params.trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and random source select the defaults; no client certificate is
            // offered.
            sslContext.init(null, new TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = sslContext.getSocketFactory();
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
