package F;

/** Hears about errors of a capture session built from a session config. */
public interface SessionErrorListener {
    void onError(SessionConfig config, SessionError error);
}
