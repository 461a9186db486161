/*
 * Wraps dimensions with a fixed limit in AdjustedDimension, but passes RelativeDimension values
 * through unwrapped.
 */
package app.shared;

public final class FloatWrapperFactory {
    public final float limit;

    public FloatWrapperFactory(float f) {
        this.limit = f;
    }

    public final Dimension wrap(Dimension dimension) {
        return dimension instanceof RelativeDimension ? dimension : new AdjustedDimension(this.limit, dimension);
    }
}
