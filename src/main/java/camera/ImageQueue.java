package camera;

/** A queue of camera images. */
public interface ImageQueue {
    /** The newest image, or null when none is waiting; older waiting images are dropped. */
    AutoCloseable acquireLatestImage();
}
