/*
 * Stand-in for Play services' Preconditions.checkNotNull under the name the merged classes use.
 */
package checks;

public class Checks {
    public static Object notNull(Object reference) {
        return support.Guards.checkNotNull(reference);
    }
}
