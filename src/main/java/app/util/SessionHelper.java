/*
 * Forces ClientInfo's instance to exist and discards the returned value.
 */
package app.util;

/**
 * Makes sure the client info exists before a session-info frame is built.
 */
public final class SessionHelper {

    public static void ensureInitialized() {
        ClientInfo.getInstance();
    }
}
