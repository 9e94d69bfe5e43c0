package config;

/** The settings a renderer is initialised with; passed through unchanged. */
public class RenderConfig {
}
