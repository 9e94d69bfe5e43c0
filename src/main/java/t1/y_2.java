package t1;

/** Receives the video events of player a's outputs. */
public class y_2 {
    public final B_2 a;

    public y_2(B_2 player) {
        a = player;
    }
}
