/*
 * Provides a lazily created singleton for the metrics cache. It holds the context given at
 * initialization and a map of entries still to report.
 */
package app.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The performance-metrics cache; pending holds the entries not yet reported.
 */
public final class CacheManager {
    public static CacheManager instance;
    /**
     * This is a plain HashMap with no locking, so callers must not change it from several threads
     * at once.
     */
    public final Map pending = new HashMap();
    public Context context;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void initialize(Context context, Object options) {
        this.context = context;
    }
}
