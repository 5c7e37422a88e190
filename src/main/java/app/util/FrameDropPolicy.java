package app.util;

public final class FrameDropPolicy
implements Policy {
    public int dropCount;

    @Override
    public final void reset() {
        this.dropCount = 0;
    }

    @Override
    public final MultiHelper evaluate(Event event) {
        // Flush frames report the current count without dropping.
        if (event.getType().equals(FrameType.FLUSH_FRAME)) {
            DropMode mode = DropMode.DO_NOT_DROP;
            int n = this.dropCount;
            CountFrame countFrame = new CountFrame(n, 0);
            FrameAction schedulingStrategy = new FrameAction(countFrame, 4);
            MultiHelper multiHelper = new MultiHelper(mode, schedulingStrategy, 0);

            return multiHelper;
        } else if (!event.getType().equals(FrameType.ANALYTICS_ERROR)) {
            return PASS;
        } else if ("uncaught".equals(((ErrorEvent) event.payload).errorId)) {
            return PASS;
        } else {
            // Post-increment lets the first 50 counted errors pass (counts 0 to 49); the 51st and
            // later drop until reset.
            int dc = this.dropCount++;
            if (dc >= 50) {
                return DROP;
            }
            return PASS;
        }
    }
}
