/*
 * Stand-in for CameraX's TorchControl task: kind 0 sets the torch state on the control's executor
 * and completes the future with null.
 */
package androidx.camera.camera2.internal;

import futures.FutureCompleter;

public final class TorchTask implements Runnable {
    public final int kind;
    public final TorchControl control;
    public final FutureCompleter completer;
    public final boolean enabled;

    public TorchTask(int kind, TorchControl control, FutureCompleter completer, boolean enabled) {
        this.kind = kind;
        this.control = control;
        this.completer = completer;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        control.torchOn = enabled;
        completer.set(null);
    }
}
