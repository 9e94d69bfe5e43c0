package cameraimpl;

import camera.ExecutorAvailabilityCallback;

/** Runs the operation chosen by index on target; index 2 forwards an access-priority change. */
public final class IndexedTask implements Runnable {
    private final Object target;
    private final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 2:
                ((ExecutorAvailabilityCallback) target).callback.onCameraAccessPrioritiesChanged();
                break;
            default:
                throw new IllegalStateException("Unknown task index " + index);
        }
    }
}
