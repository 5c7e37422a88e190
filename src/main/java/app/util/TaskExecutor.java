/*
 * Abstract layer over SerialTaskExecutor that forwards construction, submission and blocking runs
 * unchanged, and makes submit and runBlocking final so subclasses cannot override them.
 */
package app.util;

import java.util.concurrent.Future;

public abstract class TaskExecutor extends SerialTaskExecutor {
    public TaskExecutor(BaseExecutor queue, boolean deps) {
        super(queue, deps);
    }

    @Override
    public final Future submit(Runnable callable) {
        return super.submit(callable);
    }

    @Override
    public final void runBlocking(DelayedTask paus) {
        super.runBlocking(paus);
    }
}
