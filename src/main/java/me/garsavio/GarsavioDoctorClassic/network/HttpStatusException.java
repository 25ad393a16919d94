/*
 * Thrown by ApiRequest.execute for any status other than 200; only the code is kept, as in "HTTP
 * status 404".
 */
package me.garsavio.GarsavioDoctorClassic.network;

/**
 * The server answered with a status other than 200.
 */
public final class HttpStatusException extends Exception {
    private final int statusCode;

    public HttpStatusException(int statusCode) {
        super("HTTP status " + statusCode);
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
