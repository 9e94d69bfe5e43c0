package structs;

/** A component handed in by the caller. */
public interface Component {
}
