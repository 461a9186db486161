/*
 * Stand-in for CameraX's TorchControl: its executor and the current torch state.
 */
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public class TorchControl {
    public Executor executor;
    public volatile boolean torchOn;
}
