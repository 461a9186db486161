/*
 * Stand-in for CameraX's ImageProxy: o = getImageInfo.
 */
package androidx.camera.core;

public interface v0_2 {
    h_2 o();
}
