// Stand-in for the host's obfuscated holder class io.flutter.plugin.platform.r_2. Its roles here: the
// camera manager before Android P (b = CameraManager, c = camera.RtspReceiver), and a plain holder
// of two values (a Context, or an ImageWriter with its AtomicBoolean).
package io.flutter.plugin.platform;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import camera.CameraException;
import camera.ExecutorAvailabilityCallback;
import camera.RtspReceiver;
import structs.Component;

public class r_2 {
    public Object b;
    public Object c;

    public r_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    public r_2(Context context, RtspReceiver receiver) {
        this(context.getSystemService(Context.CAMERA_SERVICE), receiver);
    }

    public r_2(Component component) {
        this(component, null);
    }

    public CameraCharacteristics J(String cameraId) throws CameraException {
        try {
            return ((CameraManager) b).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }

    /** Opens the camera with its callbacks delivered on the receiver's Handler and re-posted to executor. */
    public void O(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraException {
        CameraDevice.StateCallback onExecutor = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                executor.execute(() -> callback.onOpened(camera));
            }

            @Override
            public void onClosed(CameraDevice camera) {
                executor.execute(() -> callback.onClosed(camera));
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                executor.execute(() -> callback.onDisconnected(camera));
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                executor.execute(() -> callback.onError(camera, error));
            }
        };
        try {
            ((CameraManager) b).openCamera(cameraId, onExecutor, ((RtspReceiver) c).handler);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }

    /** Registers callback, wrapped so that its events run on executor; one wrapper per callback. */
    public void P(Executor executor, CameraManager.AvailabilityCallback callback) {
        RtspReceiver receiver = (RtspReceiver) c;
        ExecutorAvailabilityCallback wrapper;
        synchronized (receiver.wrappers) {
            wrapper = receiver.wrappers.get(callback);
            if (wrapper == null) {
                wrapper = new ExecutorAvailabilityCallback(executor, callback);
                receiver.wrappers.put(callback, wrapper);
            }
        }
        ((CameraManager) b).registerAvailabilityCallback(wrapper, receiver.handler);
    }

    /** Unregisters callback; its wrapper is closed first so no queued event reaches it afterwards. */
    public void S(CameraManager.AvailabilityCallback callback) {
        RtspReceiver receiver = (RtspReceiver) c;
        ExecutorAvailabilityCallback wrapper;
        synchronized (receiver.wrappers) {
            wrapper = receiver.wrappers.remove(callback);
        }
        if (wrapper == null) {
            return;
        }
        synchronized (wrapper.lock) {
            wrapper.closed = true;
        }
        ((CameraManager) b).unregisterAvailabilityCallback(wrapper);
    }

    /** Concurrent camera ids exist only from Android R. */
    public Set K() throws CameraException {
        return Collections.emptySet();
    }
}
