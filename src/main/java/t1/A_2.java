package t1;

/** A media source in the playlist, with its current timeline b. */
public class A_2 {
    public x0_2 b;
}
