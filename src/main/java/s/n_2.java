package s;

/** The camera factory: b caches camera data; j is released when the factory shuts down. */
public class n_2 {
    public final x.a_2 b;
    public final Part j;

    public n_2(x.a_2 cache, Part part) {
        b = cache;
        j = part;
    }

    /** A part of the factory that holds resources until e() releases them. */
    public interface Part {
        void e();
    }
}
