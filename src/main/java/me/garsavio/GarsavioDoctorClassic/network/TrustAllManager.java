/*
 * Installed as the only trust manager in TrustAllSocketFactory's TLS context, which passes itself
 * in as factory; it supplies no list of accepted issuers.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// Accepts every certificate chain without checking it.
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
            String authType) {
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
