package s;

/** The camera factory: cache holds camera data; part is released when the factory shuts down. */
public class CameraFactory {
    public final x.CameraCache cache;
    public final Part part;

    public CameraFactory(x.CameraCache cache, Part part) {
        this.cache = cache;
        this.part = part;
    }

    /** A part of the factory that holds resources until release() frees them. */
    public interface Part {
        void release();
    }
}
