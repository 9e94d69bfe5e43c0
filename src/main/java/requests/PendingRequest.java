package requests;

/** A request in progress, tracked by a RequestMonitor. */
public class PendingRequest {
}
