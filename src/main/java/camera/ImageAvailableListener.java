package camera;

/** Told when an image queue has a new image. */
public interface ImageAvailableListener {
    void onImage(ImageQueue queue);
}
