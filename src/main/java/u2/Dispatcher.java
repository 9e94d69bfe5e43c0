package u2;

/** Passes a video renderer's events to its listener. */
public class Dispatcher {
    public final t1.VideoListener listener;

    public Dispatcher(t1.VideoListener listener) {
        this.listener = listener;
    }
}
