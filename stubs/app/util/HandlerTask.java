// Stands in for the analytics SDK's (Flurry) multi-kind task. Kind 5: the chain stage held by
// the AppHelper target handles the events it still has queued.
package app.util;

public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object target;

    public HandlerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ChainedHandler handler = (ChainedHandler) ((AppHelper) target).target;
            Object event;
            while ((event = handler.pending.poll()) != null) {
                handler.handle((Event) event);
            }
        }
    }
}
