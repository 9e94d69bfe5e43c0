package core;

/** How strongly an option value holds against another value for the same option; stronger first. */
public enum Priority {
    HIGH_PRIORITY_REQUIRED,
    OPTIONAL
}
