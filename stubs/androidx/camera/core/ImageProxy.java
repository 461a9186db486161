/*
 * Stand-in for CameraX's ImageProxy: an image with its info, closed when done with.
 */
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    ImmutableImageInfo getImageInfo();

    @Override
    void close();
}
