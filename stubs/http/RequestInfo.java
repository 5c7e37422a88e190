// Stands in for okhttp3.Request as okhttp's CacheStrategy reads it; hands on to the real request.
package http;

import okhttp3.Request;

public final class RequestInfo {
    public final Request request;

    public RequestInfo(Request request) {
        this.request = request;
    }

    public CachePolicy cachePolicy() {
        return new CachePolicy(request.cacheControl());
    }
}
