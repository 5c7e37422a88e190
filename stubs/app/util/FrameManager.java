// Stands in for the analytics SDK's (Flurry) frame manager stage: the frame types it requires and
// the optional ones.
package app.util;

import java.util.EnumMap;

public final class FrameManager extends PipelineStage {
    public static final FrameType[] REQUIRED_TYPES = FrameType.values();
    public static final FrameType[] OPTIONAL_TYPES = {FrameType.values()[0]};

    public EnumMap requiredFrames;
    public EnumMap optionalFrames;

    public FrameManager(EventManager manager) {
        super(manager);
    }
}
