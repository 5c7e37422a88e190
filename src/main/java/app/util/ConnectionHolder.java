/*
 * A mutable slot for one HttpURLConnection. It starts out null.
 */
package app.util;

import java.net.HttpURLConnection;

public final class ConnectionHolder {
    public HttpURLConnection connection;
}
