/*
 * Adds offline support to OkHttp's response cache through one class that has two modes chosen by
 * kind. Kind 0 rewrites every network reply so the cache may keep it for 60 seconds. Any other
 * kind checks connectivity before the request goes out and, when offline, forces a cache-only
 * lookup. Both instances must be installed on the same client for cached replies to exist and be
 * used.
 */
package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets the response cache serve the app. Kind 0, made from a Context, runs on the network and marks
 * each reply as cacheable for a minute; kind 1 runs first in the chain and, while the
 * ConnectivityManager reports no connected network, asks for the cached reply instead.
 */
public final class NetworkInterceptor implements Interceptor {
    public final int kind;

    public final ConnectivityManager connectivityManager;

    public NetworkInterceptor(Context context) {
        // getSystemService can return null. intercept treats a null manager as having no network.
        this(0, (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public NetworkInterceptor(int kind, ConnectivityManager connectivityManager) {
        this.kind = kind;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (kind == 0) {
            return chain.proceed(request).newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=60")
                    .build();
        }
        // This branch runs for any kind other than 0, not only for 1.
        NetworkInfo network = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            // With FORCE_CACHE, OkHttp never touches the network. When no cached reply exists, it
            // answers with a 504 instead.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
