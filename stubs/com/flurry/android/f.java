/*
 * Stand-in for the Flurry analytics SDK's class under its obfuscated name "f", whose static
 * methods the app calls to start and end sessions (a(Context, key), a(Context)), log events
 * (a(String), a(String, Map)), log page views (b(String), b()) and set the user id (c(String)).
 * Nothing is collected or sent: every call is a no-op.
 */
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class f {
    private f() {
    }

    public static void a(Context context, String apiKey) {
    }

    public static void a(Context context) {
    }

    public static void a(String event) {
    }

    public static void a(String event, Map<String, String> parameters) {
    }

    public static void b(String page) {
    }

    public static void b() {
    }

    public static void c(String userId) {
    }
}
