package media;

/** A result already in its mapped form. */
public class MappedResult {
}
