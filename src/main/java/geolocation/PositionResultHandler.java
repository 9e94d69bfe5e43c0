package geolocation;

/** Receives a position result (a Location, or null when none is known). */
public interface PositionResultHandler {
    void handle(Object result);
}
