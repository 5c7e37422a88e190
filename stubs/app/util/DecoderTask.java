// Stands in for the analytics SDK's (Flurry) sender-side decoder task; the sender is not rebuilt,
// so it does nothing.
package app.util;

public final class DecoderTask implements Runnable {
    public final int kind;
    public final Object target;

    public DecoderTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
