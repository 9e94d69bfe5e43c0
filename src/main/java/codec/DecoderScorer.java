package codec;

/** Ranks a decoder (a {@link DecoderInfo}) for a format; higher is better. */
public interface DecoderScorer {
    int checkResult(Object decoder);
}
