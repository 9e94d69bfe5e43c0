package z;

/** The camera list could not be refreshed; the cause says why. */
public class s_2 extends Exception {
    public s_2(Throwable cause) {
        super(cause);
    }
}
