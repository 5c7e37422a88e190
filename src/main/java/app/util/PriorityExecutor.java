/*
 * TaskDispatcher fed by a PriorityBlockingQueue of PrioritizedFuture items, with a static instance
 * field for one shared executor.
 */
package app.util;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor extends TaskDispatcher {
    public static PriorityExecutor instance;

    public PriorityExecutor(TimeUnit timeUnit, PriorityBlockingQueue<PrioritizedFuture<?>> priorityBlockingQueue) {
        super(timeUnit, priorityBlockingQueue);
    }
}
