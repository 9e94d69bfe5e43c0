package u2;

/** A video size: width a, height b in pixels. */
public class r_2 {
    public final int a;
    public final int b;

    public r_2(int width, int height) {
        a = width;
        b = height;
    }
}
