package render;

/** Fetched content: its cache id and the result, null when nothing was fetched. */
public interface ContentSource {
    Object getId();

    RenderResult getResult();
}
