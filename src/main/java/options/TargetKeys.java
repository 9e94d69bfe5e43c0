package options;

/** Option key TARGET_NAME: the use case's name (String). */
public final class TargetKeys {
    public static final String TARGET_NAME = "target.name";

    private TargetKeys() {
    }
}
