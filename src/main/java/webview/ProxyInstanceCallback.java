package webview;

import callbacks.TaggedCallback;

/** A pending creation of a Dart proxy instance; callback receives its outcome. */
public class ProxyInstanceCallback {
    public final TaggedCallback callback;

    public ProxyInstanceCallback(TaggedCallback callback) {
        this.callback = callback;
    }
}
