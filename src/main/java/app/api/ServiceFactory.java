package app.api;

import http.ContentType;
import http.UrlBuilder;

import android.os.Handler;
import android.os.Looper;

import function.VoidCallback;

import lambda.CallbackBase;

/**
 * One instance per shared value: kind 0 builds the API base URL, kind 1 the JSON content type, and
 * any other kind a main-thread Handler. ApiClient wraps each in a LazyValue, so each is built on
 * first use.
 */
public final class ServiceFactory extends CallbackBase implements VoidCallback {
    public static final ServiceFactory apiClient = new ServiceFactory(0);
    public static final ServiceFactory mediaType = new ServiceFactory(1);
    public static final ServiceFactory mainHandler = new ServiceFactory(2);
    // Selects which shared value this factory creates.
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                UrlBuilder urlBuilder = new UrlBuilder();
                urlBuilder.parse(null, "https://api.service.example/api/");
                return urlBuilder.build();
            case 1:
                return ContentType.parse("application/json; charset=utf-8");
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
