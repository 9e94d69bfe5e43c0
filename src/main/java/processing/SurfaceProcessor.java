package processing;

/** A GL surface processor: its renderer is set up on the GL thread; released is set once it is released. */
public class SurfaceProcessor {
    public final GlRenderer renderer;
    public volatile boolean released;

    public SurfaceProcessor(GlRenderer renderer) {
        this.renderer = renderer;
    }
}
