package processing;

import futures.FutureCompleter;

/** A result set from outside through its completer. */
public class SettableResult {
    public FutureCompleter completer;
}
