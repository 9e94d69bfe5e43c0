package F;

/** The config of a capture session, handed to its error listener. */
public class SessionConfig {
}
