package R2;

/** Holds a code read only to load the class. */
public final class S0_2 {
    public static int a;
}
