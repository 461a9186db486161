/*
 * Stand-in for CameraX's Camera2CameraImpl: its executor, and the metering-repeating use case
 * while one is attached.
 */
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public class Camera2CameraImpl {
    public Executor executor;
    public Object meteringRepeating;
}
