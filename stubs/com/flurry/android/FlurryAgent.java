/*
 * Stand-in for the Flurry analytics SDK's FlurryAgent, through which the app logs usage events.
 * Nothing is collected or sent: every call is a no-op.
 */
package com.flurry.android;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void a() {
    }

    public static void logEvent(String event) {
    }

    public static void logEvent(String event, Map<String, String> parameters) {
    }
}
