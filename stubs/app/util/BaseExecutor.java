// Stands in for the analytics SDK's (Flurry) executor base: a serial executor that may hand its
// futures on to a next executor.
package app.util;

import java.util.concurrent.Future;

public abstract class BaseExecutor {
    public static final Runnable DEFAULT_PRIORITY = () -> { };
    public final BaseExecutor next;
    public final boolean serial;
    public boolean forwardEnabled;

    public BaseExecutor(BaseExecutor next, boolean serial) {
        this.next = next;
        this.serial = serial;
    }

    public abstract Future submit(Runnable task);

    public abstract void runBlocking(DelayedTask task);

    public boolean offerDirect(Runnable task) {
        return false;
    }

    public void runTask(Runnable task) {
        task.run();
    }

    public void forward(PrioritizedFuture future) {
    }

    public boolean runNext(Runnable task) {
        task.run();
        return true;
    }

    public void resubmit(PrioritizedFuture future) {
        submit(future);
    }
}
