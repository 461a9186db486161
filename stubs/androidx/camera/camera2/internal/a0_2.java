/*
 * Stand-in for CameraX's Camera2CameraImpl: D is its executor; meteringRepeating is the
 * metering-repeating use case while one is attached.
 */
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public class a0_2 {
    public Executor D;
    public Object meteringRepeating;
}
