// Stands in for the analytics SDK's (Flurry) executor-backed actor base: each instance runs the
// tasks it is given on its category's executor, in order, off the calling thread.
package app.util;

import java.util.concurrent.Executor;

public abstract class BaseStateMachine {
    public final Executor executor;
    public final boolean blocking;

    public BaseStateMachine(Executor executor, boolean blocking) {
        this.executor = executor;
        this.blocking = blocking;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public void post(Runnable task) {
        submit(task);
    }

    public void runAsync(Runnable task) {
        submit(task);
    }
}
