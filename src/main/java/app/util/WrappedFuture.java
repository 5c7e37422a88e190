/*
 * A PrioritizedFuture built from an executor and a runnable; it adds nothing else.
 */
package app.util;

/**
 * The future a SerialTaskExecutor wraps a plain runnable in.
 */
public final class WrappedFuture extends PrioritizedFuture {

    public WrappedFuture(BaseExecutor owner, Runnable task) {
        super(owner, task);
    }
}
