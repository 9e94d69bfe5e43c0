package F;

/** How a use case stands with its camera: e = attached, f = active. */
public class W0_2 {
    public boolean e;
    public boolean f;
}
