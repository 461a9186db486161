/*
 * Builds a corner path segment: it resets the builder from sweep times radius, then draws a line
 * out along the x axis.
 */
package app.shared;

import corner.CornerPathProvider;

public final class SweepPathSegment extends CornerPathProvider {
    @Override
    public final void buildPath(float sweep, float radius, PathBuilder shapePath) {
        shapePath.reset(radius * sweep, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double sweepValue = sweep;
        double radiusValue = radius;
        // The sines of 90° and 0° make the end point (sweep * radius, 0).
        float x = (float) ((sin * sweepValue) * radiusValue);
        float y = (float) ((sweepValue * Math.sin(Math.toRadians(0.0f))) * radiusValue);
        shapePath.lineTo(x, y);
    }
}
