package R2;

/** The value held in {@link U4_2#b}. */
public final class S4_2 {
}
