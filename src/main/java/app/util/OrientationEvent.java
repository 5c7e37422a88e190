/*
 * Event subtype built from a BaseEvent that always reports APP_ORIENTATION as its frame type.
 */
package app.util;

public final class OrientationEvent extends Event
{
    public static int count;
    
    @Override
    public final FrameType getType() {
        return FrameType.APP_ORIENTATION;
    }
    
    public OrientationEvent(final BaseEvent baseEvent) {
        super(baseEvent);
    }
}
