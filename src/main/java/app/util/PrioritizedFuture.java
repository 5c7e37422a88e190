/*
 * FutureTask that can pass its run to the owning BaseExecutor instead of running the task itself.
 * state 0 runs the task directly. State 1 hands the run to the owner, and state 2 means that
 * handoff is under way. After the owner returns, state goes back to 1, so the next run is handed
 * off again.
 */
package app.util;

import java.util.concurrent.FutureTask;

public class PrioritizedFuture<V> extends FutureTask<V> {
    public final BaseExecutor owner;
    public int state;

    public PrioritizedFuture(BaseExecutor taskQueue1, Runnable task) {
        super(task, null);
        this.owner = taskQueue1;
        // State 1 routes run() through the owning queue
        this.state = task == BaseExecutor.DEFAULT_PRIORITY ?
                0 : 1;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public final synchronized void run() {
        if (this.state == 1) {
            this.state = 2;
            // If the owner's runNext returns false, the future is resubmitted to the owner rather
            // than run here.
            if (!this.owner.runNext(this)) {
                this.owner.resubmit(this);
            }
            this.state = 1;
        } else {
            super.run();
        }
    }
}
