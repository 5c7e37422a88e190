// Stands in for the analytics SDK's (Flurry) provider base: a provider runs its work in order on
// its executor, and hands each value it publishes to its listeners (BaseTask.listeners).
package app.util;

import java.util.concurrent.Executor;

public abstract class QueueController extends BaseStateMachine {

    public QueueController(Executor executor, boolean blocking) {
        super(executor, blocking);
    }

    public void enqueue(Runnable task) {
        submit(task);
    }

    public void execute(Runnable task) {
        submit(task);
    }

    public void notifyObservers(Object value) {
        enqueue(new DeferredCall(21, this, value));
    }

    public void dispatch(Object value) {
        notifyObservers(value);
    }

    public void publish(Object value) {
        notifyObservers(value);
    }

    /** Called on the provider's executor when consumer has been added to the listeners. */
    public void attach(Consumer consumer) {
        onSessionUpdate(consumer);
    }

    public void onSessionUpdate(Consumer consumer) {
    }

    public void onStart(SessionEvent sessionEvent) {
    }
}
