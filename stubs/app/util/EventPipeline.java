// Stands in for the analytics SDK's (Flurry) collecting stage of the frame pipeline; collectors
// holds the EventCollections registered on it.
package app.util;

import java.util.List;

public final class EventPipeline extends PipelineStage {
    public List collectors;

    public EventPipeline(FrameStage stage) {
        super(stage);
    }
}
