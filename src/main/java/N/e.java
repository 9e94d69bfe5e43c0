package N;

/** Takes one value. */
public interface e {
    void a(Object value);
}
