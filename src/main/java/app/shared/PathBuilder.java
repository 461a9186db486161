/*
 * Builds a corner's path: reset starts it at (0, startY) with the given start and end headings in
 * degrees, lineTo adds a straight segment.
 */
package app.shared;

import android.graphics.Path;

public final class PathBuilder {
    public final Path path = new Path();
    public float startHeading;
    public float endHeading;

    public void reset(float startY, float startHeading, float endHeading) {
        path.reset();
        path.moveTo(0.0f, startY);
        this.startHeading = startHeading;
        this.endHeading = endHeading;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
