/*
 * FutureTask that runs the given runnable and then yields the fixed result.
 */
package app.util;

import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask {

    public TaskFuture(Runnable task, Object result) {
        super(task, result);
    }
}
