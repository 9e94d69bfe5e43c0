package urls;

/** A server location with its priority (lower is preferred) and weight among equal priorities. */
public final class Endpoint {
    public final Object location;
    public final int priority;
    public final int weight;

    public Endpoint(Object location, int priority, int weight) {
        this.location = location;
        this.priority = priority;
        this.weight = weight;
    }
}
