/*
 * Stand-in for Play services' common.internal.Preconditions: d = checkArgument (message first),
 * m and l = checkNotNull.
 */
package c9;

public final class q_2 {
    public static void d(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object m(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> T l(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
