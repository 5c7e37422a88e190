// Stands in for the analytics SDK's (Flurry) frame stage of the frame pipeline.
package app.util;

public final class FrameStage extends PipelineStage {

    public FrameStage(FrameManager manager) {
        super(manager);
    }
}
