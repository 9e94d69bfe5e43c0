package A3;

/** The value held in {@link o3.c_2#a}. */
public final class g_2 {
}
