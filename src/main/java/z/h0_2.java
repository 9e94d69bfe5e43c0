package z;

/** Takes the value of a task of a kind with no case of its own. */
public interface h0_2 {
    void a(r0 value);
}
