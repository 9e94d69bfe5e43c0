package effects;

import processing.SurfaceProcessor;

/** A surface processor that draws two inputs into its outputs. */
public class DualSurfaceProcessor extends SurfaceProcessor {
}
