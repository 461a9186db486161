/*
 * A size given as a fraction of the shape's bounds.
 */
package app.shared;

public final class RelativeDimension implements Dimension {
    public final float fraction;

    public RelativeDimension(float fraction) {
        this.fraction = fraction;
    }
}
