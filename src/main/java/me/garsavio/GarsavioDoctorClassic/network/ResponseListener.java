/*
 * DiseaseRequestQueue calls exactly one of these per request, unless the queue is stopped or the
 * listener is null.
 */
package me.garsavio.GarsavioDoctorClassic.network;

/**
 * Receives the outcome of an ApiRequest on the main thread.
 */
public interface ResponseListener {
    void onResult(ApiRequest request, ApiResult result);

    void onError(ApiRequest request, Exception exception);
}
