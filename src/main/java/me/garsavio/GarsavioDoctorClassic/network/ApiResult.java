/*
 * Holds whatever a request's parseBody produced; callers cast getData to the type that request
 * stores.
 */
package me.garsavio.GarsavioDoctorClassic.network;

/**
 * What a request's parseBody made of the server's answer.
 */
public class ApiResult {
    private final Object data;

    public ApiResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
