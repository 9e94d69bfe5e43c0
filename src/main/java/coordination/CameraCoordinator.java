package coordination;

/** Coordinates concurrent cameras; handed in by the host. */
public interface CameraCoordinator {
}
