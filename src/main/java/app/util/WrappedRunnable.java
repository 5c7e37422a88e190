/*
 * Runs a task only while that task is still strongly reachable somewhere else.
 */
package app.util;

import java.lang.ref.WeakReference;

/**
 * A runnable that refers weakly to the task it runs.
 */
public final class WrappedRunnable implements Runnable {
    public final WeakReference reference;

    public WrappedRunnable(Runnable task) {
        this.reference = new WeakReference(task);
    }

    @Override
    public void run() {
        Runnable task = (Runnable) reference.get();
        // Once the task has been garbage collected, run does nothing.
        if (task != null) {
            task.run();
        }
    }
}
