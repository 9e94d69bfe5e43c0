package o4;

/** A native JavaScript channel; its messages go to Dart through its api. */
public class JavaScriptChannel {
    public final JavaScriptChannelApi api;

    public JavaScriptChannel(JavaScriptChannelApi api) {
        this.api = api;
    }
}
