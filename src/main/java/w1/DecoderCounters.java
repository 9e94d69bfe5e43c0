package w1;

/** Decoder counters, written under this object's monitor; readers enter it to see the latest values. */
public class DecoderCounters {
}
