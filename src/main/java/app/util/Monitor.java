/*
 * A provider told apart only by its kind, with a location switch that starts true.
 */
package app.util;

/**
 * A provider with nothing of its own to read at start. Kind 1 is the location provider:
 * reportLocation says whether location may be reported.
 */
public final class Monitor extends BaseTask {
    public final int kind;
    public boolean reportLocation = true;

    public Monitor(int kind) {
        this.kind = kind;
    }

    public Monitor() {
        this(2);
    }
}
