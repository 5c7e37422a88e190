/*
 * Pairs a payload to be added with its integer action code.
 */
package app.util;

/**
 * A frame to add, and the action code that goes with it.
 */
public final class FrameAction {
    public final BaseEvent frame;
    public final int action;

    public FrameAction(BaseEvent frame, int action) {
        this.frame = frame;
        this.action = action;
    }
}
