package o4;

/** The Dart-side JavaScriptChannel API, reached through registrar a. */
public class n_2 {
    public final F.i_2 a;

    public n_2(F.i_2 registrar) {
        a = registrar;
    }
}
