/*
 * Stand-in for the Flurry analytics SDK's FlurryAgent, through which the app starts and ends
 * sessions, logs usage events and page views and sets the user id.
 * Nothing is collected or sent: every call is a no-op.
 */
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void a() {
    }

    /**
     * Starts no session and sends nothing, unlike the Flurry SDK; every method here is empty.
     */
    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String event) {
    }

    public static void logEvent(String event, Map<String, String> parameters) {
    }

    public static void onEvent(String event) {
    }

    public static void onPageView() {
    }

    public static void setUserId(String userId) {
    }
}
