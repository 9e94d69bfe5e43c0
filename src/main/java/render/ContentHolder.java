package render;

/** Binds a renderer to the key of the content it shows. */
public class ContentHolder {
    public final Renderer renderer;
    public String key;

    public ContentHolder(Renderer renderer) {
        this.renderer = renderer;
    }
}
