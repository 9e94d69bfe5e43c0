package F;

/** Errors a capture session reports to its error listener. */
public enum G0_2 {
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
