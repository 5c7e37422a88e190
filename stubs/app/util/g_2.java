// Stands in for the analytics SDK's (Flurry) core object: the singleton whose c(Runnable) runs the
// startup tasks in the order given, off the main thread, and its init flag j.
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class g_2 extends BaseStateMachine {
    public static final AtomicBoolean j = new AtomicBoolean(false);
    public static g_2 instance;

    public g_2() {
        super(ExecutorRegistry.forCategory(Category.PUBLIC_API), false);
    }

    public static synchronized g_2 j() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public void c(Runnable task) {
        runAsync(task);
    }
}
