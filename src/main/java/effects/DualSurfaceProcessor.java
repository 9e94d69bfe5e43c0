package effects;

import processing.GlRenderer;
import processing.SurfaceProcessor;

/** A surface processor that draws two inputs into its outputs. */
public class DualSurfaceProcessor extends SurfaceProcessor {
    public DualSurfaceProcessor(GlRenderer renderer) {
        super(renderer);
    }
}
