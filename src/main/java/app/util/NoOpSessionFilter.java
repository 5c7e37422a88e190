/*
 * Policy that returns Policy.NONE for every event except ORIGIN_ATTRIBUTE events. Its reset does
 * nothing.
 */
package app.util;

import java.util.HashSet;

public final class NoOpSessionFilter implements Policy
{
    static {
        new HashSet();
    }
    
    @Override
    public final MultiHelper filter(final Event event) {
        if (!event.getType().equals(FrameType.ORIGIN_ATTRIBUTE)) {
            return Policy.NONE;
        }
        androidx.fragment.app.f1_2.w(event.context);
        throw null;
    }
    
    @Override
    public final void reset() {
    }
}
