package camera;

/** Hands one availability event (kind 0 available, 1 unavailable) to the wrapped callback. */
public final class CameraAvailabilityTask implements Runnable {
    private final ExecutorAvailabilityCallback owner;
    private final String cameraId;
    private final int kind;

    public CameraAvailabilityTask(ExecutorAvailabilityCallback owner, String cameraId, int kind) {
        this.owner = owner;
        this.cameraId = cameraId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            owner.callback.onCameraAvailable(cameraId);
        } else {
            owner.callback.onCameraUnavailable(cameraId);
        }
    }
}
