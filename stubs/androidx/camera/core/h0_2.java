/*
 * Stand-in for the CameraX use case whose class a use-case config targets.
 */
package androidx.camera.core;

public final class h0_2 {
}
