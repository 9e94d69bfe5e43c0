package surface;

/** A surface or buffer that must be released. */
public interface SurfaceResource {
    void close() throws Exception;
}
