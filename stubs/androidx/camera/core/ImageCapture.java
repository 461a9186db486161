/*
 * Stand-in for CameraX's ImageCapture: n holds a flash mode waiting to be applied, D is the
 * current one, G applies it (there is no camera here to apply it to).
 */
package androidx.camera.core;

import java.util.concurrent.atomic.AtomicReference;

public class ImageCapture {
    public final AtomicReference n = new AtomicReference();
    public int flashMode;

    public int D() {
        return flashMode;
    }

    public void G() {
    }
}
