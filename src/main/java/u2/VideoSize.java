package u2;

/** A video size: width a, height b in pixels. */
public class VideoSize {
    public final int a;
    public final int b;

    public VideoSize(int width, int height) {
        a = width;
        b = height;
    }
}
