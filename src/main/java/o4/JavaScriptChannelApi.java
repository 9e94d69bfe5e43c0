package o4;

/** The Dart-side JavaScriptChannel API, reached through its registrar. */
public class JavaScriptChannelApi {
    public final F.ProxyApiRegistrar registrar;

    public JavaScriptChannelApi(F.ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
