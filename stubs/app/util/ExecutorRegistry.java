// Stands in for the analytics SDK's (Flurry) per-category executor registry: one single-thread
// daemon executor per Category, so each category's tasks run in order off the main thread.
package app.util;

import java.util.EnumMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorRegistry {
    private static final EnumMap<Category, ExecutorService> executors = new EnumMap<>(Category.class);

    public static synchronized Executor forCategory(final Category category) {
        ExecutorService executor = executors.get(category);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "analytics-" + category.name().toLowerCase());
                thread.setDaemon(true);
                return thread;
            });
            executors.put(category, executor);
        }
        return executor;
    }
}
