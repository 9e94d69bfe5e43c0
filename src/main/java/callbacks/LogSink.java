package callbacks;

/** A logger handed in by the host; its presence switches logging on. */
public interface LogSink {
}
