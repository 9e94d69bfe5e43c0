package R2;

/** Holds one shared {@link S4_2}. */
public final class U4_2 {
    public static final S4_2 b = new S4_2();
}
