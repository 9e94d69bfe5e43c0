package core;

import futures.Completion;

/** Holds the completion that receives an asynchronous list result or its error. */
public class ListCallback {
    public final Completion target;

    public ListCallback(Completion target) {
        this.target = target;
    }
}
