/*
 * Thread factory that puts every thread in one "HttpRequestManager" group at priority 1. Each
 * thread is named from the group name and its id.
 */
package app.util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory  implements ThreadFactory {
    public final ThreadGroup group;
    public final int priority;

    public NamedThreadFactory() {
        this.group = new ThreadGroup("HttpRequestManager");
        this.priority = 1;
    }

    @Override
    public final Thread newThread(Runnable newRunnable) {
        ThreadGroup threadGroup = this.group;
        Thread thread_new = new Thread(threadGroup, newRunnable);
        // Thread ids are unique among live threads, so names such as "HttpRequestManager:42" are
        // too.
        thread_new.setName(threadGroup.getName() + ":" + thread_new.getId());
        // Priority 1 is Thread.MIN_PRIORITY; it still cannot exceed the group's maximum.
        thread_new.setPriority(this.priority);
        return thread_new;
    }

}
