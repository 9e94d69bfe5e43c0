package F;

/** Errors a capture session reports to its error listener. */
public enum SessionError {
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
