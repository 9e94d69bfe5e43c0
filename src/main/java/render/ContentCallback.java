package render;

/** Receives fetched content for the holder in owner.value. */
public class ContentCallback {
    public final Owner owner = new Owner();

    /** The slot of the holder the content is for. */
    public static final class Owner {
        public Object value;
    }
}
