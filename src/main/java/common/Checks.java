/*
 * Throws IllegalStateException with the message when the condition is false.
 */
package common;

public final class Checks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
