/*
 * Stand-in for the measurement interpreter's number conversion: NaN, infinities and null give 0,
 * others are truncated.
 */
package app.common;

public final class NumberUtil {
    public static int toInt(Double value) {
        if (value == null || value.isNaN() || value.isInfinite()) {
            return 0;
        }
        return (int) value.doubleValue();
    }
}
