package processing;

import futures.FutureCompleter;

/** A processed output surface; closeCompleter completes when it is closed. */
public class OutputSurface {
    public FutureCompleter closeCompleter;
}
