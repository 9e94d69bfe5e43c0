package o3;

/** Holds one shared {@link A3.g_2}. */
public final class c_2 {
    public static final A3.g_2 a = new A3.g_2();
}
