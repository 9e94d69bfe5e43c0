package loader;

/** The library loader's receiver slot; the kind-10 holder only keeps one. */
public final class RtspReceiver {
    public RtspReceiver(int kind) {
    }
}
