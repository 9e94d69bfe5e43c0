package render;

import java.util.HashMap;
import java.util.Map;

/** Draws cached content: refresh() redraws once something marked it dirty. */
public class Renderer {
    public final Model model = new Model();
    public boolean dirty;
    private final Runnable redraw;

    public Renderer(Runnable redraw) {
        this.redraw = redraw;
    }

    public void refresh() {
        if (dirty) {
            dirty = false;
            redraw.run();
        }
    }

    /** What the renderer draws from. */
    public static final class Model {
        public final Cache cache = new Cache();
    }

    /** Fetched results by content id. */
    public static final class Cache {
        public final Map<Object, RenderResult> entries = new HashMap<>();
    }
}
