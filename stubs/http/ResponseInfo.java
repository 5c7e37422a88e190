// Stands in for okhttp3.Response as okhttp's CacheStrategy reads it; hands on to the real response.
package http;

import okhttp3.Response;

public final class ResponseInfo {
    public final Response response;
    public final int code;

    public ResponseInfo(Response response) {
        this.response = response;
        this.code = response.code();
    }

    public String header(String name) {
        return response.header(name);
    }

    public CachePolicy cachePolicy() {
        return new CachePolicy(response.cacheControl());
    }
}
