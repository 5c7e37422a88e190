/*
 * Handles tasks rejected by the dispatcher's executor. The task is dropped as DiscardPolicy does,
 * then its TaskRecord is removed from the dispatcher's maps and a DelayedTask built from this
 * handler and the record is run on the rejecting thread.
 */
package app.util;

import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardingRejectionHandler extends ThreadPoolExecutor.DiscardPolicy
{
    public final TaskDispatcher dispatcher;
    
    public DiscardingRejectionHandler(final TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
        super.rejectedExecution(runnable, threadPoolExecutor);
        final TaskRecord unwrapTask = TaskDispatcher.unwrapTask(runnable);
        // Runnables that are not task records carry no bookkeeping, so there is nothing to remove.
        if (unwrapTask == null) {
            return;
        }
        synchronized (this.dispatcher.keyToTasks) {
            this.dispatcher.keyToTasks.remove(unwrapTask);
        }
        this.dispatcher.removeTask(unwrapTask);
        new DelayedTask(12, this, unwrapTask).run();
    }
}
