/*
 * Stand-in for CameraX's use-case config built from a config snapshot.
 */
package androidx.camera.core.impl;

public final class e0_2 {
    public final o0_2 config;

    public e0_2(o0_2 config) {
        this.config = config;
    }
}
