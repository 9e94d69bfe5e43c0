package render;

/** Content fetched for a renderer. */
public class RenderResult {
}
