/*
 * Maps ApiClient's endpoint numbers 1 to 7 to a path suffix and an HTTP method, both chosen by
 * position alone.
 */
package app.api;

/**
 * The endpoints that ApiClient's ints choose: 1 register, 2 login, 3 forgot password, 4 posts,
 * 5 AR info, 6 services, 7 events. Each has a path, appended to the base URL, and a method.
 */
public final class Endpoints {
    private static final String[] PATHS = {
        "register", "login", "forgot-password", "posts", "ar-info", "services", "events"
    };

    private Endpoints() {
    }

    public static String path(int endpoint) {
        // The numbers are 1-based: for example, 4 reads PATHS[3], "posts". A value of 0 or 8
        // throws ArrayIndexOutOfBoundsException.
        return PATHS[endpoint - 1];
    }

    // Only the first three send a body.
    public static String method(int endpoint) {
        // Example: 3 (forgot password) gives POST, and 4 (posts) gives GET.
        return endpoint <= 3 ? "POST" : "GET";
    }
}
