package s;

/** The camera factory: b caches camera data; j is released when the factory shuts down. */
public class CameraFactory {
    public final x.CameraCache b;
    public final Part j;

    public CameraFactory(x.CameraCache cache, Part part) {
        b = cache;
        j = part;
    }

    /** A part of the factory that holds resources until e() releases them. */
    public interface Part {
        void e();
    }
}
