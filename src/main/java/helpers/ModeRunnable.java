/*
 * Camera work run on the camera's executor: mode 6 completes the future with whether a
 * metering-repeating use case is attached.
 */
package helpers;

import androidx.camera.camera2.internal.Camera2CameraImpl;

import futures.FutureCompleter;

public final class ModeRunnable implements Runnable {
    public final Camera2CameraImpl camera;
    public final FutureCompleter completer;
    public final int mode;

    public ModeRunnable(Camera2CameraImpl camera, FutureCompleter completer, int mode) {
        this.camera = camera;
        this.completer = completer;
        this.mode = mode;
    }

    @Override
    public void run() {
        completer.set(camera.meteringRepeating != null);
    }
}
