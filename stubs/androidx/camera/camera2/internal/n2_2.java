/*
 * Stand-in for CameraX's TorchControl task: kind 0 sets the torch state on the control's executor
 * and completes the future with null.
 */
package androidx.camera.camera2.internal;

import futures.FutureCompleter;

public final class n2_2 implements Runnable {
    public final int kind;
    public final q2_2 control;
    public final FutureCompleter completer;
    public final boolean enabled;

    public n2_2(int kind, q2_2 control, FutureCompleter completer, boolean enabled) {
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
