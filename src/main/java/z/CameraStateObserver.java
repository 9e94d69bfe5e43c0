package z;

/** An observer of camera state, registered on an observable. */
public interface CameraStateObserver {
}
