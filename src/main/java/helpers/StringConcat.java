/*
 * Joins a text, a number and a text.
 */
package helpers;

public final class StringConcat {
    public static String concat(String first, int number, String last) {
        return first + number + last;
    }
}
