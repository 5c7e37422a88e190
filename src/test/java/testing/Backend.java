/*
 * Starts the backend replacement lazily under a class lock and serves the stubs/backend folder. It
 * keeps the port it got, so a restart after stop() binds the same one and the api.url set on the
 * first start stays right.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * One backend replacement for the whole test run, on a free local port that the app's api.url
 * setting names. The app reads that setting once, so every test shares this server.
 */
public final class Backend {
    private static BackendServer server;
    private static int port;

    private Backend() {
    }

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            // On the first start port is still 0, so the server picks a free one, which is read
            // back below.
            server = new BackendServer(port, Paths.get("stubs", "backend"));
            server.start();
            port = server.port();
            System.setProperty("api.url", "http://localhost:" + port + "/api/");
        }
        return server;
    }

    /** Stops the server; the next get() starts a new one on the same port. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, while background requests finish. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives ten seconds of wall-clock time; idle() runs only tasks already due and, unlike
        // Ar.await, does not move the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
