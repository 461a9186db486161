/*
 * A size that a shape's corner takes.
 */
package app.shared;

public interface Dimension {
}
