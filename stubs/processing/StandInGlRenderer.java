// Stand-in for the GL renderer of a surface processor, which is not rebuilt here: it only keeps its config.
package processing;

import config.RenderConfig;

/** Set up once: a second initialize throws, as a renderer that is already set up would. */
public class StandInGlRenderer implements GlRenderer {
    private RenderConfig config;

    @Override
    public synchronized void initialize(RenderConfig config) {
        if (this.config != null) {
            throw new IllegalStateException("Renderer is already initialized");
        }
        this.config = config;
    }
}
