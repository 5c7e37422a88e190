// Stands in for the analytics SDK's (Flurry) uncaught-exception forwarder: tells each registered
// handler (the keys of the helper's primary map), then the handler that was installed before.
package view;

import app.util.MultiHelper;

import java.util.ArrayList;
import java.util.Map;

public final class ExceptionForwarder implements Thread.UncaughtExceptionHandler {
    public final MultiHelper owner;

    public ExceptionForwarder(MultiHelper owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        ArrayList handlers;
        synchronized (owner) {
            handlers = new ArrayList(((Map) owner.primary).keySet());
        }
        for (Object handler : handlers) {
            if (handler instanceof Thread.UncaughtExceptionHandler) {
                try {
                    ((Thread.UncaughtExceptionHandler) handler).uncaughtException(thread, throwable);
                } catch (Throwable ignored) {
                }
            }
        }
        Object previous = owner.secondary;
        if (previous instanceof Thread.UncaughtExceptionHandler) {
            ((Thread.UncaughtExceptionHandler) previous).uncaughtException(thread, throwable);
        }
    }
}
