/*
 * Stand-in for AndroidX's core Consumer: accepts one value.
 */
package function;

public interface ValueConsumer {
    void accept(Object value);
}
