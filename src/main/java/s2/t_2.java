package s2;

/** Takes an int value. */
public interface t_2 {
    void a(int value);
}
