/*
 * A size adjusted by a fixed amount.
 */
package app.shared;

public final class AdjustedDimension implements Dimension {
    public final float adjustment;
    public final Dimension dimension;

    public AdjustedDimension(float adjustment, Dimension dimension) {
        this.adjustment = adjustment;
        this.dimension = dimension;
    }
}
