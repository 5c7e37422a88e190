/*
 * Counts analytics error frames and returns ERROR_COUNT_EXCEEDED once too many have been seen. A
 * flush frame returns a DO_NOT_DROP result that carries the current count in a CountFrame. reset
 * sets the count back to zero.
 */
package app.util;

public final class FrameDropPolicy
implements Policy {
    public int dropCount;

    @Override
    public final void reset() {
        this.dropCount = 0;
    }

    @Override
    public final MultiHelper filter(Event event) {
        if (event.getType().equals(FrameType.FLUSH_FRAME)) {
            DropDecision mode = DropDecision.DO_NOT_DROP;
            int n = this.dropCount;
            CountFrame countFrame = new CountFrame(n, 0);
            FrameAction schedulingStrategy = new FrameAction(countFrame, 4);
            MultiHelper multiHelper = new MultiHelper(mode, schedulingStrategy, 0);

            return multiHelper;
        } else if (!event.getType().equals(FrameType.ANALYTICS_ERROR)) {
            return NONE;
        } else if ("uncaught".equals(((ErrorPayload) event.payload).errorId)) {
            return NONE;
        } else {
            // Compares the value from before the increment: errors 1 through 51 see 0 through 50,
            // so the 51st error is the first to return ERROR_COUNT_EXCEEDED, and every later one
            // does too.
            int dc = this.dropCount++;
            if (dc >= 50) {
                return ERROR_COUNT_EXCEEDED;
            }
            return NONE;
        }
    }
}
