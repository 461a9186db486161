/*
 * Joins three texts.
 */
package text;

public final class TextUtil {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
