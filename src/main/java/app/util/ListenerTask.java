/*
 * Carries one consumer to a provider as a Runnable, so the registration happens wherever the task
 * is run.
 */
package app.util;

/**
 * Runs on the provider's executor: adds the consumer to the provider's listeners, then lets the
 * provider greet it.
 */
public final class ListenerTask implements Runnable {
    public final BaseTask owner;
    public final Consumer consumer;
    public final int kind;

    public ListenerTask(BaseTask owner, Consumer consumer, int kind) {
        this.owner = owner;
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Adding first means the consumer is already among the listeners when attach is called for
        // it.
        owner.listeners.add(consumer);
        owner.attach(consumer);
    }
}
