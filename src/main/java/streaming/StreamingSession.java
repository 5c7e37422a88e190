/*
 * Pairs a kind fixed at construction with a report identifier that can be set later.
 */
package streaming;

/**
 * A streaming session of the session source; reportIdentifier names its report.
 */
public final class StreamingSession {
    public final int kind;
    public Object reportIdentifier;

    public StreamingSession(int kind) {
        this.kind = kind;
    }
}
