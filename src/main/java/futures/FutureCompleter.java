package futures;

/** The completer handed to a {@link FutureResolver}: completing it completes the future it stands for. */
public class FutureCompleter extends Completion {
}
