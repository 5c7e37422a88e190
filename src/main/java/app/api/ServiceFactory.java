package app.api;

import okhttp3.HttpUrl;
import okhttp3.MediaType;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One instance per shared value: kind 0 builds the API base URL, kind 1 the JSON content type, and
 * any other kind a main-thread Handler. ApiClient wraps each in a Lazy, so each is built on
 * first use.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory apiClient = new ServiceFactory(0);
    public static final ServiceFactory mediaType = new ServiceFactory(1);
    public static final ServiceFactory mainHandler = new ServiceFactory(2);
    // Selects which shared value this factory creates.
    public final int kind;

    public ServiceFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The setting api.url points the app at another server, such as the replacement in stubs/.
                return HttpUrl.get(System.getProperty("api.url", "https://api.service.example/api/"));
            case 1:
                return MediaType.parse("application/json; charset=utf-8");
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
