package coroutines;

/** Marks job states that are not final. */
public interface Incomplete {
}
