// Stands in for the analytics SDK's (Flurry) switch map over a chain stage's state (1 = new,
// 2 = waiting, 3 = ready, 4 = running): a waiting stage queues events (3), a ready or running
// stage handles them at once (5).
package app.util;

public final class ChainStates {
    public static final int[] ordinals = {1, 3, 5, 5};
}
