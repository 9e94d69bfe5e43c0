package F;

/** Hears about errors of a capture session built from a session config. */
public interface F0_2 {
    void a(J0_2 config, G0_2 error);
}
