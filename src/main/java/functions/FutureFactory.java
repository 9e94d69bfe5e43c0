package functions;

/** Starts asynchronous work for an input and returns its future. */
public interface FutureFactory {
    Object create(Object input);
}
