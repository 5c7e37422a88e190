// Stands in for the analytics SDK's (Flurry) entry stage of the frame pipeline.
package app.util;

public final class PipelineEntry extends PipelineStage {

    public PipelineEntry(EventPipeline pipeline) {
        super(pipeline);
    }
}
