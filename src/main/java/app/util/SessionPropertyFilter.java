/*
 * Policy that returns Policy.NONE for every event except SESSION_PROPERTIES_PARAMS events. It
 * keeps a static set of blocked properties that reset empties.
 */
package app.util;

import java.util.HashSet;

public final class SessionPropertyFilter implements Policy
{
    /**
     * Static, so calling reset on any instance clears the set for every instance.
     */
    public static final HashSet blockedProperties;
    
    static {
        blockedProperties = new HashSet();
    }
    
    @Override
    public final MultiHelper filter(final Event event) {
        if (!event.getType().equals(FrameType.SESSION_PROPERTIES_PARAMS)) {
            return Policy.NONE;
        }
        androidx.fragment.app.f1_2.u(event.context);
        throw null;
    }
    
    @Override
    public final void reset() {
        SessionPropertyFilter.blockedProperties.clear();
    }
}
