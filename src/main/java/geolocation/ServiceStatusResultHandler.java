package geolocation;

/** Receives the status of the location service. */
public interface ServiceStatusResultHandler {
    void handle(Object status);
}
