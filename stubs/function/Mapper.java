/*
 * Stand-in for AndroidX's arch Function: maps one value to another.
 */
package function;

public interface Mapper {
    Object apply(Object value);
}
