/*
 * Stand-in for AppCompat's R.styleable.AppCompatTextView: AppCompat's attributes can't be had
 * here, so no entry names an attribute and each reads as absent.
 */
package res;

public final class Styleables {
    public static final int[] EDIT_TEXT_ATTRS = new int[15];
}
