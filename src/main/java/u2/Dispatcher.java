package u2;

/** Passes a video renderer's events to listener b. */
public class Dispatcher {
    public final t1.VideoListener b;

    public Dispatcher(t1.VideoListener listener) {
        b = listener;
    }
}
