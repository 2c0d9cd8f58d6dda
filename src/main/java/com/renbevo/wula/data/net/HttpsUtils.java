/*
 * Builds a TLS SSLSocketFactory together with the X509TrustManager it uses, both based on the
 * platform's default trust store. The two are returned as a pair that an HTTP client can be
 * configured with.
 */
package com.renbevo.wula.data.net;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Https配置：使用系统默认信任的证书
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        SSLParams sslParams = new SSLParams();
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default CA certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Exactly one X509TrustManager is required, because the context is built from that
            // single manager and the same object is returned alongside it.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            sslParams.trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered.
            sslContext.init(null, new TrustManager[]{sslParams.trustManager}, new SecureRandom());
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, including the check above, surfaces as an unchecked AssertionError
            // rather than a checked exception.
            throw new AssertionError(e);
        }
        return sslParams;
    }
}
