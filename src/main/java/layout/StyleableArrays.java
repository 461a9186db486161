/*
 * Attribute arrays: STATE holds a state's id (0) and its layout (1).
 */
package layout;

public final class StyleableArrays {
    public static final int[] STATE = {android.R.attr.id, android.R.attr.layout};
}
