package codec;

/** A decoder's capabilities could not be queried. */
public class DecoderQueryError extends Exception {
    public DecoderQueryError(String message) {
        super(message);
    }
}
