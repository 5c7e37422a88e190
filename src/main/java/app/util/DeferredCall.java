/*
 * Delivers one value to all of a provider's listeners as a Runnable, so it can be posted to run
 * later.
 */
package app.util;

import java.util.ArrayList;

/**
 * Kind 21: hands value to every listener of the provider.
 */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public DeferredCall(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // The loop iterates over a copy, so a listener may register or unregister during accept
        // without a ConcurrentModificationException. owner must be a BaseTask, and each listener a
        // Consumer.
        for (Object consumer : new ArrayList<Object>(((BaseTask) owner).listeners)) {
            ((Consumer) consumer).accept(value);
        }
    }
}
