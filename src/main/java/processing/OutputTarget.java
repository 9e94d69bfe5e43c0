package processing;

/** An output surface target of a processor, handed in by the caller. */
public interface OutputTarget {
}
