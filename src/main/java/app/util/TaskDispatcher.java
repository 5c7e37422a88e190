/*
 * Base dispatcher that owns a PriorityTaskExecutor on the given queue, with a named thread factory
 * and a rejection handler that drops the task and removes its record. Records are tracked in
 * taskToKey (record to key) and in tracker, which maps each key to a list of records, alongside
 * keyToTasks. removeTask keeps taskToKey and tracker in step under the dispatcher's monitor.
 */
package app.util;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class TaskDispatcher
{
    public final PriorityTaskExecutor executor;
    public final MultiValueMap tracker;
    public final HashMap taskToKey;
    public final HashMap keyToTasks;
    
    public TaskDispatcher(final TimeUnit timeUnit, final PriorityBlockingQueue priorityBlockingQueue) {
        this.tracker = new MultiValueMap();
        this.taskToKey = new HashMap();
        this.keyToTasks = new HashMap();
        (this.executor = new PriorityTaskExecutor(this, timeUnit, priorityBlockingQueue)).setRejectedExecutionHandler(new DiscardingRejectionHandler(this));
        this.executor.setThreadFactory(new NamedThreadFactory());
    }
    
    /**
     * The executor may hold a WrappedRunnable that refers to the record, or the record itself. Any
     * other runnable gives null.
     */
    public static TaskRecord unwrapTask(Runnable o) {
        if (o instanceof WrappedRunnable) {
            o = (Runnable)((WrappedRunnable)o).reference.get();
        }
        else if (!(o instanceof TaskRecord)) {
            o.getClass();
            return null;
        }
        return (TaskRecord)o;
    }
    
    /**
     * Looks up the record's key, removes the record from that key's list and drops the list once
     * it is empty, so tracker never keeps empty lists. The record is removed from taskToKey even
     * when it had no key.
     */
    public final void removeTask(final TaskRecord taskRecord) {
        synchronized (this) {
            final Object value = this.taskToKey.get(taskRecord);
            synchronized (this) {
                final MultiValueMap tracker = this.tracker;
                if (value != null) {
                    final List value2 = (List)tracker.map.get(value);
                    if (value2 != null) {
                        value2.remove(taskRecord);
                        if (value2.size() == 0) {
                            tracker.map.remove(value);
                        }
                    }
                }
                this.taskToKey.remove(taskRecord);
            }
        }
    }
}
