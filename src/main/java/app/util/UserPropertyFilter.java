/*
 * Policy that returns Policy.NONE for every event except USER_PROPERTY events. It keeps a
 * per-instance set of blocked properties that reset clears, unlike the static set in
 * SessionPropertyFilter.
 */
package app.util;

import java.util.HashSet;

public final class UserPropertyFilter implements Policy
{
    public final HashSet blockedProperties;
    
    public UserPropertyFilter() {
        this.blockedProperties = new HashSet();
    }
    
    @Override
    public final MultiHelper filter(final Event event) {
        if (!event.getType().equals(FrameType.USER_PROPERTY)) {
            return Policy.NONE;
        }
        androidx.fragment.app.f1_2.u(event.context);
        throw null;
    }
    
    @Override
    public final void reset() {
        this.blockedProperties.clear();
    }
}
