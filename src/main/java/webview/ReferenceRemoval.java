package webview;

/** A request to drop Dart's strong reference to the instance with this identifier. */
public class ReferenceRemoval {
    public final long identifier;

    public ReferenceRemoval(long identifier) {
        this.identifier = identifier;
    }
}
