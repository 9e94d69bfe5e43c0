package u2;

/** Passes a video renderer's events to listener b. */
public class q_2 {
    public final t1.y_2 b;

    public q_2(t1.y_2 listener) {
        b = listener;
    }
}
