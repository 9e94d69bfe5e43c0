package t1;

/** Receives the video events of player a's outputs. */
public class VideoListener {
    public final Player a;

    public VideoListener(Player player) {
        a = player;
    }
}
