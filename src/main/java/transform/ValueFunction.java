/*
 * Turns a value into another.
 */
package transform;

public interface ValueFunction {
    Object apply(Object value);
}
