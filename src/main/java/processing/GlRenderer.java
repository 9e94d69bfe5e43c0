package processing;

import config.RenderConfig;

/** The GL renderer of a processor; initialize may throw a RuntimeException when GL setup fails. */
public interface GlRenderer {
    void initialize(RenderConfig config);
}
