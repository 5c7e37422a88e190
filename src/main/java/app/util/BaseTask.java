/*
 * Base for providers whose work runs on the provider-category executor: posted values and listener
 * registrations are each enqueued as tasks, and null listeners are ignored.
 */
package app.util;

import java.util.HashSet;

public abstract class BaseTask extends QueueController {
    public HashSet listeners = null;

    public BaseTask() {
        super(ExecutorRegistry.forCategory(Category.PROVIDER), false);
        this.listeners = new HashSet<>();
    }

    public final void post(Object obj) {
        enqueue(new DeferredCall(21, this, obj));
    }

    public void addListener(Consumer consumer) {
        if (consumer == null) {
            return;
        }
        enqueue(new ListenerTask(this, consumer, 0));
    }
}
