/*
 * Something that rendering draws into.
 */
package render;

public interface RenderTarget {
}
