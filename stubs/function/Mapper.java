/*
 * Maps one value to another.
 */
package function;

public interface Mapper {
    Object apply(Object value);
}
