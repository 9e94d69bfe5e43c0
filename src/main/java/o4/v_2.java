package o4;

/** A native JavaScript channel; its messages go to Dart through api b. */
public class v_2 {
    public final n_2 b;

    public v_2(n_2 api) {
        b = api;
    }
}
