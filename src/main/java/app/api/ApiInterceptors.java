/*
 * Supplies the three interception steps for ApiClient calls. Each step forwards the chain with
 * chain.proceed. Only before changes the request, by adding a JSON Accept header. handler is a
 * Kotlin Function1 rather than an Interceptor, so it cannot declare IOException and uses rethrow
 * to let it through untouched.
 */
package app.api;

import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptors every ApiClient request passes, in order: before asks for JSON, handler sends
 * the request on, after passes the reply back.
 */
public final class ApiInterceptors {
    public static final Interceptor before = chain -> {
        // header() replaces any Accept value the caller already set, so every request asks for
        // JSON.
        Request request = chain.request().newBuilder().header("Accept", "application/json").build();
        return chain.proceed(request);
    };

    public static final Function1<Interceptor.Chain, Response> handler = chain -> {
        try {
            return chain.proceed(chain.request());
        } catch (java.io.IOException e) {
            // A function declares no exceptions: the IOException goes on unchanged to OkHttp.
            throw ApiInterceptors.<RuntimeException>rethrow(e);
        }
    };

    public static final Interceptor after = chain -> chain.proceed(chain.request());

    private ApiInterceptors() {
    }

    /**
     * The cast to T is erased at runtime, so the checked exception is thrown as it is. The
     * RuntimeException return type lets callers write throw and satisfy the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
