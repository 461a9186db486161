/*
 * Stand-in for CameraX's TorchControl: f is its executor, torchOn the current torch state.
 */
package androidx.camera.camera2.internal;

public class q2_2 {
    public Object f;
    public volatile boolean torchOn;
}
