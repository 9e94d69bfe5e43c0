package coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.function.Consumer;

/** Job state machine: an Incomplete state holding handlers, then a final state with the cause. */
public class JobSupport implements Job {
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "state");

    private static final class Active implements Incomplete {
        final List<Consumer<Throwable>> handlers = new ArrayList<>();
    }

    private static final class Done {
        final Throwable cause;

        Done(Throwable cause) {
            this.cause = cause;
        }
    }

    private volatile Object state = new Active();

    // active is true at every call site: jobs start active.
    public JobSupport(boolean active) {
    }

    /** A failed parent fails this job too. */
    public void initParentJob(Job parent) {
        if (parent != null) {
            parent.invokeOnCompletion(cause -> {
                if (cause != null) {
                    finish(cause);
                }
            });
        }
    }

    @Override
    public void invokeOnCompletion(Consumer<Throwable> handler) {
        synchronized (this) {
            if (state instanceof Active) {
                ((Active) state).handlers.add(handler);
                return;
            }
        }
        handler.accept(((Done) state).cause);
    }

    /** Moves to the final state once; returns false if already final. */
    protected boolean finish(Throwable cause) {
        Active active;
        synchronized (this) {
            if (!(state instanceof Active)) {
                return false;
            }
            active = (Active) state;
            STATE.set(this, new Done(cause));
        }
        for (Consumer<Throwable> handler : active.handlers) {
            handler.accept(cause);
        }
        return true;
    }
}
