/*
 * Draws one corner of a shape into a path builder.
 */
package corner;

import app.shared.PathBuilder;

public abstract class CornerPathProvider {
    public abstract void buildPath(float sweep, float radius, PathBuilder shapePath);
}
