/*
 * Stand-in for CameraX's ImageProxy: an image that is closed when done with.
 */
package androidx.camera.core;

public interface n0_2 extends AutoCloseable {
    @Override
    void close();
}
