/*
 * Stand-in for Guava-style argument checks under an AndroidX renamed name: a false condition
 * throws IllegalArgumentException.
 */
package androidx.camera.core.impl.utils.executor;

public final class h_2 {
    public static void d(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void c(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
