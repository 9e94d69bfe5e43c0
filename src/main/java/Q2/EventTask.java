package Q2;

/** The task a logged event belongs to. */
public enum EventTask {
    a
}
