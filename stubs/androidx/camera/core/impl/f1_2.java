/*
 * Stand-in for CameraX's UseCaseConfig.Builder: v = getUseCaseConfig, t = getMutableConfig.
 */
package androidx.camera.core.impl;

public interface f1_2 {
    e0_2 v();

    m0_2 t();
}
