/*
 * ApiRequest.execute sends every value other than Post or Delete as a GET.
 */
package me.garsavio.GarsavioDoctorClassic.network;

/**
 * HTTP verbs that an ApiRequest is sent with.
 */
public enum HttpMethod {
    Get, Post, Delete
}
