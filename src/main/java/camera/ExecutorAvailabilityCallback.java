/*
 * Forwards camera availability events to a wrapped callback through a given executor. Each event
 * posts a task only while closed is false, and checking the flag and posting both happen under
 * lock, so once closed is set under the same lock no later event is posted. Tasks already queued
 * may still run. Available and unavailable events post a CameraAvailabilityTask with codes 0 and
 * 1, and a priority change posts an IndexedTask with code 2.
 */
package camera;

import android.hardware.camera2.CameraManager;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import cameraimpl.IndexedTask;

/** CameraManager.AvailabilityCallback that executes with a given {@link Executor}. */
public final class ExecutorAvailabilityCallback extends CameraManager.AvailabilityCallback {

    public final Executor executor;
    public final CameraManager.AvailabilityCallback callback;
    /**
     * Monitor that guards closed and serializes posting against closing.
     */
    public final Object lock = new Object();

    /**
     * Once true, no further events are posted; read or write it only while holding lock.
     */
    @GuardedBy("lock")
    public boolean closed = false;

    public ExecutorAvailabilityCallback(
            Executor executor,
            CameraManager.AvailabilityCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        // Posting happens inside the lock, so a close that takes the same lock cannot slip in
        // between the check and execute.
        synchronized (lock) {
            if (!closed) {
                executor.execute(new IndexedTask(this, 2));
            }
        }
    }

    @Override
    public void onCameraAvailable(@NonNull String cameraId) {
        synchronized (lock) {
            if (!closed) {
                executor.execute(new CameraAvailabilityTask(this, cameraId, 0));
            }
        }
    }

    @Override
    public void onCameraUnavailable(@NonNull String cameraId) {
        synchronized (lock) {
            if (!closed) {
                executor.execute(new CameraAvailabilityTask(this, cameraId, 1));
            }
        }
    }
}
