/*
 * Builds Apache HttpClient instances that do not follow redirects, send the "SymptomChecker" user
 * agent and use 15-second connect and read timeouts. When the flag is set, it tries a pooled
 * client whose https scheme uses TrustAllSocketFactory over an empty key store, and it falls back
 * to a default client if that setup throws. executeRequest drops expired pooled connections before
 * each call and passes I/O failures on unchecked after aborting the request.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpHelper {

    public static final HttpClient createHttpClient(boolean enableSelfSignedCert) {
        HttpParams params = new BasicHttpParams();
        // With redirects off, 3xx responses reach the caller as they are.
        HttpClientParams.setRedirecting(params, false);
        HttpProtocolParams.setUserAgent(params, "SymptomChecker");

        // Both client branches below share these params, so each gets the 15000 ms connect and
        // read timeouts.
        setTimeout(params, 15000);

        DefaultHttpClient client = null;

        if (enableSelfSignedCert) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore
                        .getDefaultType());
                // Loading with a null stream and a null password gives an empty key store.
                keyStore.load(null, null);
                SSLSocketFactory sslSocketFactory = new TrustAllSocketFactory(
                        keyStore);
                SchemeRegistry schemeRegistry = new SchemeRegistry();

                // The browser-compatible verifier still checks the host name against the
                // certificate and lets a wildcard match subdomains.
                sslSocketFactory
                        .setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                // This registry stands in for the default one, so plain http needs its own entry.
                schemeRegistry.register(new Scheme("http", PlainSocketFactory
                        .getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sslSocketFactory,
                        443));
                // The pooled, thread-safe manager lets threads share one client, which is why
                // executeRequest clears expired connections.
                ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
                        params, schemeRegistry);

                client = new DefaultHttpClient(cm, params);
            } catch (Exception e) {
                // Any failure in the custom SSL setup falls back to the default client without
                // reporting the error.
                client = new DefaultHttpClient(params);
            }
        } else {
            client = new DefaultHttpClient(params);
        }
        return client;

    }

    public static final HttpResponse executeRequest(HttpClient client,
            HttpUriRequest request) {
        try {
            // Without this, a request could pick a pooled connection whose keep-alive has already
            // lapsed.
            client.getConnectionManager().closeExpiredConnections();
            return client.execute(request);
        } catch (IOException e) {
            // Aborting releases the connection that the request holds.
            request.abort();
            throw rethrow(e);
        }
    }

    /**
     * Changes the client's own params, so the new timeouts apply to requests made after this call.
     */
    public static void setTimeout(HttpClient client, int timeout) {
        setTimeout(client.getParams(), timeout);
    }

    private static void setTimeout(HttpParams params, int timeout) {
        HttpConnectionParams.setConnectionTimeout(params, timeout);
        HttpConnectionParams.setSoTimeout(params, timeout);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the caller and the cast is erased, so the original
        // IOException escapes even though nothing declares it.
        throw (T) thrown;
    }
}
