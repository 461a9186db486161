/*
 * Takes a button's customization (which may be null) and leaves the button as it is.
 */
package helpers;

public final class ButtonUtils {
    private ButtonUtils() {
    }

    public static void checkCustomization(Object customization) {
    }
}
