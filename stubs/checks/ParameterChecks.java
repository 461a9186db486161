/*
 * Stand-in for Preconditions.checkNotNull with the parameter's name, as WorkManager calls it.
 */
package checks;

public final class ParameterChecks {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
