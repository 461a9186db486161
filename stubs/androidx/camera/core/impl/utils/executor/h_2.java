/*
 * Stand-in for the Preconditions that CameraX carries: i = checkState, d = checkArgument,
 * j = checkNotNull.
 */
package androidx.camera.core.impl.utils.executor;

public final class h_2 {
    public static void i(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T j(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
