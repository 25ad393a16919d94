package me.garsavio.GarsavioDoctorClassic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

/** Test helper: the API stand-in on a free loopback port, and waiting for answers. */
public final class StubServer {
    private StubServer() {
    }

    /** Starts the stand-in and points the app at it. */
    public static ApiStubServer start() throws Exception {
        ApiStubServer server = ApiStubServer.create(0);
        server.start();
        System.setProperty("garsavio.api.host", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; requests answer from other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
