/*
 * Null checks that hand the checked value back.
 */
package checks;

public class Checks {
    public static Object notNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
