/*
 * Stand-in for CameraX's AvailabilityCallbackExecutorWrapper: passes camera availability on to
 * the listener through the executor until it is disabled.
 */
package camera;

import android.hardware.camera2.CameraManager;

import androidx.camera.camera2.internal.CameraAvailabilityListener;

import java.util.concurrent.Executor;

/**
 * Unlike CameraX's wrapper, which also passes onCameraAccessPrioritiesChanged on to its listener,
 * this stub forwards only availability changes.
 */
public final class ExecutorAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    public boolean disabled;
    private final Executor executor;
    private final CameraAvailabilityListener listener;

    public ExecutorAvailabilityCallback(Executor executor, CameraAvailabilityListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(() -> listener.onCameraAvailable(cameraId));
            }
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(() -> listener.onCameraUnavailable(cameraId));
            }
        }
    }
}
