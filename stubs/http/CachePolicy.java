// Stands in for okhttp3.CacheControl's directives as fields; parsed by the real okhttp3.CacheControl.
package http;

import okhttp3.CacheControl;
import okhttp3.Headers;

/**
 * Keeps four directives; no-cache, max-stale and others are dropped.
 */
public final class CachePolicy {
    public final boolean noStore;
    public final int maxAgeSeconds;
    public final boolean isPrivate;
    public final boolean isPublic;

    public CachePolicy(CacheControl control) {
        this.noStore = control.noStore();
        this.maxAgeSeconds = control.maxAgeSeconds();
        this.isPrivate = control.isPrivate();
        this.isPublic = control.isPublic();
    }

    public static CachePolicy parse(Headers headers) {
        return new CachePolicy(CacheControl.parse(headers));
    }
}
