/*
 * Stand-in for media3's ColorParser: a CSS colour (#rrggbb or a colour name) as an ARGB int.
 */
package parsing;

import android.graphics.Color;

public final class ColorParser {
    public static int parse(String value, boolean css) {
        return Color.parseColor(value);
    }
}
