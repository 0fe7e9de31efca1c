package com.huawei.enterprise.unikit.util.guardutil;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager for the license server connection, checking certificates
 * against the platform's default trust store.
 * 
 */
class ServerCertTrustManager implements X509TrustManager {
    /**
     * The W3Authorization Instance which operate the authorization
     */
    final W3Authorization authorization;

    /**
     * @param authorization The W3Authorization Instance which operate the authorization
     */
    ServerCertTrustManager(W3Authorization authorization) {
        this.authorization = authorization;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array means no issuer is advertised, even though checks delegate to the default
        // trust store.
        return new X509Certificate[0];
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Server chains are validated by the platform's default trust manager, so the usual JDK
        // trust rules apply.
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    /**
     * @return the platform's default X509 trust manager
     * @throws CertificateException if none is available
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            // A new factory is built on every check. Passing a null KeyStore to init selects the
            // platform's default trust store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used. Any other trust manager types the factory
            // returns are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Security setup failures are wrapped as CertificateException, so callers see them as
            // a failed certificate check.
            throw new CertificateException("default trust manager unavailable", e);
        }
        throw new CertificateException("no default X509 trust manager");
    }
}
