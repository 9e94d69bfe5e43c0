package batch;

import java.util.List;

/** A snapshot of calls taken under the dispatcher lock, to be started outside it. */
public final class CallBatch {
    public final List<Object> calls;

    public CallBatch(List<Object> calls) {
        this.calls = calls;
    }
}
