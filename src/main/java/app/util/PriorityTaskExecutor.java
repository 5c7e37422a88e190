/*
 * Thread pool that records each submitted task in the dispatcher's keyToTasks map from submission
 * until it finishes, then tells the dispatcher to remove it. Only Runnable submissions are
 * accepted; Callables are rejected.
 */
package app.util;

import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityTaskExecutor extends ThreadPoolExecutor {
    public final TaskDispatcher dispatcher;

    public PriorityTaskExecutor(TaskDispatcher taskDispatcher, TimeUnit timeUnit, PriorityBlockingQueue priorityBlockingQueue) {
        // The core size is 0 and the queue is an unbounded PriorityBlockingQueue. The queue never
        // refuses a task, so tasks are normally run by a single worker, which ends after 5000 idle
        // units.
        super(0, 5, 5000L, timeUnit, priorityBlockingQueue);
        this.dispatcher = taskDispatcher;
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable th) {
        super.afterExecute(runnable, th);
        TaskRecord unwrapTask = TaskDispatcher.unwrapTask(runnable);
        if (unwrapTask == null) {
            return;
        }
        synchronized (this.dispatcher.keyToTasks) {
            this.dispatcher.keyToTasks.remove(unwrapTask);
        }
        this.dispatcher.removeTask(unwrapTask);
    }

    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        TaskDispatcher.unwrapTask(runnable);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        TaskFuture taskFuture = new TaskFuture(runnable, obj);
        synchronized (this.dispatcher.keyToTasks) {
            // The cast means only TaskRecord runnables may go through submit. The map is locked
            // because worker threads remove entries from afterExecute.
            this.dispatcher.keyToTasks.put((TaskRecord) runnable, taskFuture);
        }
        return taskFuture;
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        throw new UnsupportedOperationException("Callable not supported");
    }
}
