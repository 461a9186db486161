/*
 * Stand-in for CameraX's use-case config built from a config snapshot.
 */
package androidx.camera.core.impl;

public final class UseCaseConfig {
    public final OptionsBundle config;

    public UseCaseConfig(OptionsBundle config) {
        this.config = config;
    }
}
