/*
 * Task that keeps a previous/current state snapshot, where updateState maps true to 2 and false to
 * 3. A change replaces the snapshot and dispatches a copy, and attaching a consumer submits the
 * current snapshot to it.
 */
package app.util;

import java.util.HashMap;

public final class StateTracker extends BaseTask
{
    public StateSnapshot state;
    
    public static void updateState(final StateTracker stateTracker, final boolean b) {
        int n = 2;
        if (!b) {
            n = 3;
        }
        final int current = stateTracker.state.current;
        // Nothing happens when the state is unchanged. Example: current 2 followed by a false call
        // gives the snapshot (2, 3); a second false call does nothing.
        if (current != n) {
            stateTracker.state = new StateSnapshot(current, n);
            stateTracker.reportStateChange();
        }
    }
    
    @Override
    public final void attach(final Consumer consumer) {
        super.attach(consumer);
        // The new consumer is given the snapshot as it stands at attach time, together with the
        // code 3.
        this.submit(new StartupTask2(this, consumer, this.state, 3));
    }
    
    public final void reportStateChange() {
        final StateSnapshot state = this.state;
        final int previous = state.previous;
        final int current = state.current;
        final HashMap hashMap = new HashMap();
        hashMap.put("previous_state", androidx.fragment.app.f1_2.D(this.state.previous));
        hashMap.put("current_state", androidx.fragment.app.f1_2.D(this.state.current));
        // A new snapshot is dispatched, so receivers do not share the tracker's own instance.
        this.dispatch(new StateSnapshot(this.state.previous, this.state.current));
    }
}
