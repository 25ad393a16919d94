/*
 * Wraps ApiStubServer as a JUnit rule. Before each test it starts the server on a free loopback
 * port and sets the "garsavio.api.host" system property to its base URL, and after the test it
 * stops it. await polls a condition while running the main looper.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import apistub.ApiStubServer;

/**
 * Test helper: the API stand-in on a free loopback port around each test (a rule), and waiting
 * for answers.
 */
public final class StubServer extends ExternalResource {
    private ApiStubServer server;

    @Override
    protected void before() throws Exception {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public void stop() {
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public void route(String methodAndPath, ApiStubServer.Endpoint endpoint) {
        server.route(methodAndPath, endpoint);
    }

    /** Starts the stand-in and points the app at it. */
    public static ApiStubServer start() throws Exception {
        ApiStubServer server = ApiStubServer.create(0);
        server.start();
        // Set after start, so the base URL carries the port that was chosen.
        System.setProperty("garsavio.api.host", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; requests answer from other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each round runs the main-thread tasks posted so far, then sleeps 20 ms so request
        // threads can answer. After 10 seconds the wait fails with an AssertionError.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
