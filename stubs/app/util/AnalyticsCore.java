// Stands in for the analytics SDK's (Flurry) core object: the singleton that runs the startup tasks
// in the order given, off the main thread, and its init flag.
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnalyticsCore extends BaseStateMachine {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static AnalyticsCore instance;

    public AnalyticsCore() {
        super(ExecutorRegistry.forCategory(Category.PUBLIC_API), false);
    }

    public static synchronized AnalyticsCore getInstance() {
        if (instance == null) {
            instance = new AnalyticsCore();
        }
        return instance;
    }
}
