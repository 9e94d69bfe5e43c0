package core;

/** Priority of a capture request option. */
public enum OptionPriority {
    REQUIRED
}
