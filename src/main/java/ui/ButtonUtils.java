/*
 * Small checks and string helpers that the merged classes and the device-data code call.
 */
package ui;

public class ButtonUtils {
    /** Fails with a NullPointerException when the reference is null. */
    public static void check(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    /** Takes a value whose result the caller discards. */
    public static void consume(Object value) {
    }

    /** Fails with a NullPointerException when the source is null. */
    public static void fail(Object source) {
        check(source);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
