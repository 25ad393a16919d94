/*
 * Implements the X509 trust manager interface. Server chains are judged by the platform's default
 * trust manager, which is built anew on each check, and failures to build it are reported as
 * certificate errors.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Accepts a server's certificate chain only when the system's trusted certificates vouch for it.
final class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory factory;

    TrustAllManager(TrustAllSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain,
            String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain,
            String authType) throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the platform's default trusted certificates;
            // the first manager it returns is taken to be the X509 one.
            tmf.init((KeyStore) null);
            ((X509TrustManager) tmf.getTrustManagers()[0]).checkServerTrusted(chain, authType);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Wrapping these failures makes the handshake reject the chain, and no other exception
            // type leaves the method.
            throw new CertificateException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
