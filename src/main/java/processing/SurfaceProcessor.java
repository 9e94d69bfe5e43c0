package processing;

/** A GL surface processor: its renderer is set up on the GL thread; released is set once it is released. */
public class SurfaceProcessor {
    public final GlRenderer renderer = new StandInGlRenderer();
    public volatile boolean released;
}
