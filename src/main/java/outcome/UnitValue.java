package outcome;

/** The name under which some callers reach {@link Empty#INSTANCE}. */
public final class UnitValue {
    public static final Empty INSTANCE = Empty.INSTANCE;

    private UnitValue() {
    }
}
