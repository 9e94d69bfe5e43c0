package t1;

/** Receives the video events of the player's outputs. */
public class VideoListener {
    public final Player player;

    public VideoListener(Player player) {
        this.player = player;
    }
}
