package z;

/** The value a default-kind task hands to its handler. */
public class r0 {
}
