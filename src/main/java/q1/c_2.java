package q1;

/** Runs work inside one critical section of the event store. */
public interface c_2 {
    /** Work for the critical section. */
    interface Work {
        Object a();
    }

    /** Returns the work's value; throws {@link a_2} when the section cannot be entered. */
    Object g(Work work);
}
