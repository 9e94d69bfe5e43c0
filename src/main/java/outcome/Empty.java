package outcome;

/** The success value of a call that returns nothing. */
public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
