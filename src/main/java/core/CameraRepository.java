package core;

/** The set of available cameras; handed in by the host. */
public interface CameraRepository {
}
