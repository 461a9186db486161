/*
 * Stand-in for CameraX's UseCaseConfig.Builder: v = getUseCaseConfig, t = getMutableConfig.
 */
package androidx.camera.core.impl;

public interface UseCaseConfigBuilder {
    UseCaseConfig v();

    m0_2 t();
}
